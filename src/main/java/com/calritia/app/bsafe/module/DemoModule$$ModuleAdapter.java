package com.calritia.app.bsafe.module;

import dagger.internal.ModuleAdapter;

/**
 * A manuall implementation of the module adapter code that dagger would generate. This class
 * supplies to dagger all of the information provided by the {@link DemoModule} annotation in a
 * form that the internals of Dagger can digest.
 */
public final class DemoModule$$ModuleAdapter extends ModuleAdapter<DemoModule> {
  /**
   * Empty, to match the annotation's empty injects list.
   */
  private static final String[] INJECTS = {
  };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public DemoModule$$ModuleAdapter() {
    // Unlike its siblings, library is false here, which matches the annotation's default.
    super(DemoModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
        INCLUDES, false /*complete*/, false /*library*/);
  }

  @Override public DemoModule newModule() {
    return new DemoModule();
  }
}
