/*
 * Dagger metadata for the dialog's nested module: the module may inject the dialog's members key,
 * includes InjectingFragmentModule and has no static injections. The three false flags are
 * overrides, complete and library, matching the @Module annotation.
 */
package com.calritia.app.bsafe.controllers.main.sos;

import com.fizzbuzz.android.dagger.InjectingFragmentModule;

import dagger.internal.ModuleAdapter;

public final class SosCountDownDialog$SosCountDownDialogModule$$ModuleAdapter extends ModuleAdapter<SosCountDownDialog.SosCountDownDialogModule> {
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.controllers.main.sos.SosCountDownDialog", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { InjectingFragmentModule.class, };

  public SosCountDownDialog$SosCountDownDialogModule$$ModuleAdapter() {
    super(SosCountDownDialog.SosCountDownDialogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }
}
