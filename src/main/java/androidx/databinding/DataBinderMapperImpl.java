package androidx.databinding;

/**
 * DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()`.
 * The data-binding compiler generates this class into the app (the runtime AAR leaves it out); it
 * merges the app's own mapper, which in turn lists the library adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calritia.app.bsafe.DataBinderMapperImpl());
  }
}
