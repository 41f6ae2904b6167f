/*
 * Describes SosCountdownServiceModule to Dagger: it serves the members-injection key of
 * SosCountdownService, has no static injections and includes
 * InjectingService.InjectingServiceModule. It does not override other bindings, is complete, and
 * is not a library module. newModule creates a new module object on each call.
 */
package com.calritia.app.bsafe.services;

import com.fizzbuzz.android.dagger.InjectingService;

import dagger.internal.ModuleAdapter;

public final class SosCountdownService$SosCountdownServiceModule$$ModuleAdapter extends ModuleAdapter<SosCountdownService.SosCountdownServiceModule> {
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.services.SosCountdownService", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = { InjectingService.InjectingServiceModule.class, };

  public SosCountdownService$SosCountdownServiceModule$$ModuleAdapter() {
    super(SosCountdownService.SosCountdownServiceModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public SosCountdownService.SosCountdownServiceModule newModule() {
    return new SosCountdownService.SosCountdownServiceModule();
  }
}
