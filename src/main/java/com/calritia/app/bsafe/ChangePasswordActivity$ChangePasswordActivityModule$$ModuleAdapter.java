/*
 * Registers ChangePasswordActivityModule with Dagger's runtime: its only injection target is the
 * members of ChangePasswordActivity, it includes InjectingActivityModule, and it has no static
 * injections. The flags match the module's annotation: it does not override, it is incomplete so
 * missing bindings may come from the graph it extends, and it is a library so unused bindings are
 * not reported.
 */
package com.calritia.app.bsafe;

import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link ChangePasswordActivity$ChangePasswordActivityModule} and its
 * {@code @Injects} class dependencies.
 */
public final class ChangePasswordActivity$ChangePasswordActivityModule$$ModuleAdapter extends ModuleAdapter<ChangePasswordActivity.ChangePasswordActivityModule> {
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.ChangePasswordActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      InjectingActivityModule.class,
  };

  public ChangePasswordActivity$ChangePasswordActivityModule$$ModuleAdapter() {
    super(ChangePasswordActivity.ChangePasswordActivityModule.class, INJECTS, STATIC_INJECTIONS,
            false /*overrides*/,
            INCLUDES,
            false /*complete*/,
            true /*library*/);
  }

}
