package com.calritia.app.bsafe.module;

import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manuall implementation of the module adapter code that dagger would generate. This class
 * supplies to dagger all of the information provided by the {@link LoginTourModule} annotation in
 * a form that the internals of Dagger can digest.
 */
public final class LoginTourModule$$ModuleAdapter extends ModuleAdapter<LoginTourModule> {
    /**
     * The key is "members/" plus the class name and must match LoginTourActivity_ exactly.
     */
    private static final String[] INJECTS = {"members/com.calritia.app.bsafe.activites.wizard.LoginTourActivity_",};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {
            InjectingActivityModule.class,
    };

  public LoginTourModule$$ModuleAdapter() {
    // These flags mirror the @Module annotation on LoginTourModule. Keep both sides equal.
    super(LoginTourModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
        INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public LoginTourModule newModule() {
    return new LoginTourModule();
  }
}
