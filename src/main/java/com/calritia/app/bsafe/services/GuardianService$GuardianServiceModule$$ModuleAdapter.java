/*
 * Dagger 1 module adapter that describes GuardianServiceModule to the graph. It names
 * GuardianService as the members-injection entry point, includes InjectingServiceModule and
 * declares no static injections. The module is marked complete and neither overriding nor a
 * library, and newModule creates the module instance.
 */
package com.calritia.app.bsafe.services;

import com.fizzbuzz.android.dagger.InjectingIntentService;

import dagger.internal.ModuleAdapter;

public final class GuardianService$GuardianServiceModule$$ModuleAdapter extends ModuleAdapter<GuardianService.GuardianServiceModule> {
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.services.GuardianService" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { InjectingIntentService.InjectingServiceModule.class };

  public GuardianService$GuardianServiceModule$$ModuleAdapter() {
    super(GuardianService.GuardianServiceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public GuardianService.GuardianServiceModule newModule() {
    return new GuardianService.GuardianServiceModule();
  }
}
