/*
 * Describes NumberNotUniqueActivityModule to Dagger at runtime: it may inject
 * NumberNotUniqueActivity's members and pulls in InjectingActivityModule, and newModule supplies
 * the module instance.
 */
package com.calritia.app.bsafe.activites.wizard;

import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * Dagger module adapter for {@link NumberNotUniqueActivity.NumberNotUniqueActivityModule}.
 */
public final class NumberNotUniqueActivity$NumberNotUniqueActivityModule$$ModuleAdapter extends ModuleAdapter<NumberNotUniqueActivity.NumberNotUniqueActivityModule> {
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.activites.wizard.NumberNotUniqueActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { InjectingActivityModule.class, };

  public NumberNotUniqueActivity$NumberNotUniqueActivityModule$$ModuleAdapter() {
    // The last two flags match the annotation's complete = false and library = true.
    super(NumberNotUniqueActivity.NumberNotUniqueActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public NumberNotUniqueActivity.NumberNotUniqueActivityModule newModule() {
    return new NumberNotUniqueActivity.NumberNotUniqueActivityModule();
  }
}
