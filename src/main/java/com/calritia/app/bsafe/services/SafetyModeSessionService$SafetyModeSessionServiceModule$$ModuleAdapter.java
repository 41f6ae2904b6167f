/*
 * Describes SafetyModeSessionServiceModule to Dagger's module loader: it serves the
 * members-injection key of SafetyModeSessionService, has no static injections and includes
 * InjectingIntentService.InjectingServiceModule. The flags mark it as not overriding other
 * bindings, complete, and not a library module. newModule returns a new module object on each
 * call.
 */
package com.calritia.app.bsafe.services;

import com.fizzbuzz.android.dagger.InjectingIntentService;

import dagger.internal.ModuleAdapter;

public final class SafetyModeSessionService$SafetyModeSessionServiceModule$$ModuleAdapter extends ModuleAdapter<SafetyModeSessionService.SafetyModeSessionServiceModule> {
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.services.SafetyModeSessionService", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = { InjectingIntentService.InjectingServiceModule.class, };

  public SafetyModeSessionService$SafetyModeSessionServiceModule$$ModuleAdapter() {
    super(SafetyModeSessionService.SafetyModeSessionServiceModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public SafetyModeSessionService.SafetyModeSessionServiceModule newModule() {
    return new SafetyModeSessionService.SafetyModeSessionServiceModule();
  }
}
