/*
 * Describes EnterPhoneNumberActivityModule to the graph: it can inject EnterPhoneActivity members,
 * has no static injections, includes InjectingActivityModule, and newModule creates the module
 * instance the graph uses.
 */
package com.calritia.app.bsafe.ui.wizard;

import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A module representing the contributions of {@code
 * com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity}'s module.
 */
public final class EnterPhoneActivity$EnterPhoneNumberActivityModule$$ModuleAdapter extends ModuleAdapter<com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.EnterPhoneNumberActivityModule> {
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      InjectingActivityModule.class,
  };

  public EnterPhoneActivity$EnterPhoneNumberActivityModule$$ModuleAdapter() {
    // The flags mirror the module declaration: not overriding, incomplete (complete=false) and a
    // library (library=true), so unresolved and unused bindings are tolerated.
    super(com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.EnterPhoneNumberActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.EnterPhoneNumberActivityModule newModule() {
    return new com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.EnterPhoneNumberActivityModule();
  }
}
