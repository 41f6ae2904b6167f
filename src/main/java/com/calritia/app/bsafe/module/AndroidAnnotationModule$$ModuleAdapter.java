package com.calritia.app.bsafe.module;

import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manuall implementation of the module adapter code that dagger would generate. This class
 * supplies to dagger all of the information provided by the {@link AndroidAnnotationModule}
 * annotation in a form that the internals of Dagger can digest.
 */
public final class AndroidAnnotationModule$$ModuleAdapter extends ModuleAdapter<AndroidAnnotationModule> {
  /**
   * Each key must name the exact class, trailing underscore included. A mismatch shows up only
   * when that activity is injected.
   */
  private static final String[] INJECTS = {"members/com.calritia.app.bsafe.activites.premiumflow.BraintreeActivity_",
          "members/com.calritia.app.bsafe.activites.premiumflow.ConfirmIdentityActivity_",
          "members/com.calritia.app.bsafe.activites.premiumflow.CreatePremiumActivity_",
          "members/com.calritia.app.bsafe.activites.MyPlansActivity_",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {
      InjectingActivityModule.class,
  };

  public AndroidAnnotationModule$$ModuleAdapter() {
    // Same flag values as the @Module annotation. Changing only one side makes the two disagree.
    super(AndroidAnnotationModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
        INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public AndroidAnnotationModule newModule() {
    return new AndroidAnnotationModule();
  }
}
