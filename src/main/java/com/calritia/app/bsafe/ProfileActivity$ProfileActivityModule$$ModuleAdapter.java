/*
 * Describes ProfileActivity.ProfileActivityModule to Dagger: its only injectable entry is the
 * members key of ProfileActivity_, it has no static injections, it includes
 * InjectingActivityModule, and it is flagged incomplete and library, matching the module's
 * annotation; newModule supplies a fresh instance.
 */
package com.calritia.app.bsafe;

import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.internal.ModuleAdapter;

public final class ProfileActivity$ProfileActivityModule$$ModuleAdapter extends ModuleAdapter<ProfileActivity.ProfileActivityModule> {
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.ProfileActivity_" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { InjectingActivityModule.class };

  public ProfileActivity$ProfileActivityModule$$ModuleAdapter() {
    super(ProfileActivity.ProfileActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ProfileActivity.ProfileActivityModule newModule() {
    return new ProfileActivity.ProfileActivityModule();
  }
}
