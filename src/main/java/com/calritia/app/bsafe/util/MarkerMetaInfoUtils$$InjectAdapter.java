/*
 * Supplies the single MarkerMetaInfoUtils instance to the Dagger object graph. attach looks up a
 * Boolean bound under the BsafeModule Is24HourFormat qualifier and the StringsUtils binding,
 * getDependencies reports both, and get passes their values to the constructor; attach must run
 * first or the fields are null.
 */
package com.calritia.app.bsafe.util;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MarkerMetaInfoUtils$$InjectAdapter extends Binding<MarkerMetaInfoUtils> implements Provider<MarkerMetaInfoUtils> {
  private Binding<Boolean> is24HourFormat;
  private Binding<StringsUtils> stringsUtils;

  public MarkerMetaInfoUtils$$InjectAdapter() {
    // The true flag makes this a singleton binding, matching the @Singleton on the class.
    super("com.calritia.app.bsafe.util.MarkerMetaInfoUtils", "members/com.calritia.app.bsafe.util.MarkerMetaInfoUtils", true, MarkerMetaInfoUtils.class);
  }

  @Override public void attach(Linker linker) {
    is24HourFormat = (Binding<Boolean>) linker.requestBinding("@com.calritia.app.bsafe.module.BsafeModule$Is24HourFormat()/java.lang.Boolean", MarkerMetaInfoUtils.class, getClass().getClassLoader());
    stringsUtils = (Binding<StringsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", MarkerMetaInfoUtils.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(is24HourFormat);
    getBindings.add(stringsUtils);
  }

  @Override public MarkerMetaInfoUtils get() {
    // booleanValue unboxes the bound value, so a null Boolean would throw here.
    MarkerMetaInfoUtils result = new MarkerMetaInfoUtils(is24HourFormat.get().booleanValue(), stringsUtils.get());
    return result;
  }
}
