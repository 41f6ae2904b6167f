/*
 * Dagger binding that builds LocationUtils from one ContentResolver binding. attach resolves the
 * resolver by key, getDependencies lists it as the only constructor dependency, and get constructs
 * the object.
 */
package com.calritia.app.bsafe.util;

import android.content.ContentResolver;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link LocationUtils}'s constructor.
 */
public final class LocationUtils$$InjectAdapter extends Binding<LocationUtils> implements Provider<LocationUtils> {
  private Binding<ContentResolver> contentResolver;

  public LocationUtils$$InjectAdapter() {
    // Flagged IS_SINGLETON to match the @Singleton annotation on LocationUtils.
    super("com.calritia.app.bsafe.util.LocationUtils", "members/com.calritia.app.bsafe.util.LocationUtils", IS_SINGLETON, LocationUtils.class);
  }

  @Override public void attach(Linker linker) {
    contentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", LocationUtils.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contentResolver);
  }

  @Override public LocationUtils get() {
    LocationUtils result = new LocationUtils(contentResolver.get());
    return result;
  }
}
