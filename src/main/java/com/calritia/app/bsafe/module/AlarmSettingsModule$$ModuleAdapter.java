package com.calritia.app.bsafe.module;

import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manuall implementation of the module adapter code that dagger would generate. This class
 * supplies to dagger all of the information provided by the {@link AlarmSettingsModule} annotation
 * in a form that the internals of Dagger can digest.
 */
public final class AlarmSettingsModule$$ModuleAdapter extends ModuleAdapter<AlarmSettingsModule> {
  /**
   * Each key is "members/" plus the fully qualified class name. If the activity is renamed or
   * moved, update this string by hand.
   */
  private static final String[] INJECTS = {"members/com.calritia.app.bsafe.ui.settings.AlarmSettingsActivity",};
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {
      InjectingActivityModule.class,
  };

  public AlarmSettingsModule$$ModuleAdapter() {
    // complete=false lets the activity's dependencies come from the graph this module is added to.
    super(AlarmSettingsModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
        INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public AlarmSettingsModule newModule() {
    return new AlarmSettingsModule();
  }
}
