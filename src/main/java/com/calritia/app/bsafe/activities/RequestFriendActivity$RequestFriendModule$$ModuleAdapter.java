/*
 * Registers RequestFriendModule with the runtime graph. INJECTS names two members keys, for
 * RequestFriendActivity_ and LoadProfileImageTask, so both can be injected from a graph holding
 * this module. INCLUDES adds InjectingActivityModule, and newModule returns the empty module
 * instance.
 */
package com.calritia.app.bsafe.activities;

import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.internal.ModuleAdapter;

public final class RequestFriendActivity$RequestFriendModule$$ModuleAdapter extends ModuleAdapter<RequestFriendActivity.RequestFriendModule> {
  
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.activities.RequestFriendActivity_", "members/com.calritia.app.bsafe.tasks.LoadProfileImageTask", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { InjectingActivityModule.class,  };
  
  public RequestFriendActivity$RequestFriendModule$$ModuleAdapter() {
    super(RequestFriendActivity.RequestFriendModule.class, INJECTS, STATIC_INJECTIONS, false /* no overrides. */, INCLUDES, /* library=false */false, /* complete=true */true);
  }

  @Override
  public RequestFriendActivity.RequestFriendModule newModule() {
    return new RequestFriendActivity.RequestFriendModule();
  }

}
