/*
 * Describes the activity's module to the runtime graph: INJECTS names EnterPasswordActivity's
 * members key as an injection root, INCLUDES pulls in InjectingActivityModule, and newModule
 * creates the empty module instance when the graph is assembled; no static injections or overrides
 * are declared.
 */
package com.calritia.app.bsafe.activities;

import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.internal.ModuleAdapter;

public final class EnterPasswordActivity$EnterPasswordActivityModule$$ModuleAdapter extends ModuleAdapter<EnterPasswordActivity.EnterPasswordActivityModule> {
  
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.activities.EnterPasswordActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { InjectingActivityModule.class,  };
  
  public EnterPasswordActivity$EnterPasswordActivityModule$$ModuleAdapter() {
    super(EnterPasswordActivity.EnterPasswordActivityModule.class, INJECTS, STATIC_INJECTIONS, false /* no overrides. */, INCLUDES, /* library=false */false, /* complete=true */true);
  }

  @Override
  public EnterPasswordActivity.EnterPasswordActivityModule newModule() {
    return new EnterPasswordActivity.EnterPasswordActivityModule();
  }

}
