/*
 * Dagger binding that constructs the SafetyModeSessionContentObserver and fills its fields. The
 * Handler is a constructor argument, so it is reported as a get dependency and read in get. The
 * ContentResolver and content utilities are field dependencies, set by injectMembers after
 * construction. attach must run before get, since all three binding fields start out null.
 */
package com.calritia.app.bsafe.fragments;

import android.content.ContentResolver;
import android.os.Handler;

import com.calritia.app.bsafe.fragments.AlarmDialogFragment.SafetyModeSessionContentObserver;
import com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AlarmDialogFragment$SafetyModeSessionContentObserver$$InjectAdapter extends Binding<SafetyModeSessionContentObserver> implements Provider<SafetyModeSessionContentObserver>, MembersInjector<SafetyModeSessionContentObserver> {
  private Binding<Handler> parameter_handler;
  private Binding<ContentResolver> field_mContentResolver;
  private Binding<SafetyModeSessionContentUtils> field_mSafetyModeSessionContentUtils;

  public AlarmDialogFragment$SafetyModeSessionContentObserver$$InjectAdapter() {
    // true marks this binding as a singleton, matching @Singleton on the class, so the graph hands
    // out one observer instance rather than a new one per request.
    super("com.calritia.app.bsafe.fragments.AlarmDialogFragment$SafetyModeSessionContentObserver", "members/com.calritia.app.bsafe.fragments.AlarmDialogFragment$SafetyModeSessionContentObserver", true, SafetyModeSessionContentObserver.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    parameter_handler = (Binding<Handler>) linker.requestBinding("android.os.Handler", SafetyModeSessionContentObserver.class, getClass().getClassLoader());
    field_mContentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", SafetyModeSessionContentObserver.class, getClass().getClassLoader());
    field_mSafetyModeSessionContentUtils = (Binding<SafetyModeSessionContentUtils>) linker.requestBinding("com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils", SafetyModeSessionContentObserver.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The Handler is a constructor parameter and is needed to create the object; the two fields
    // below are only needed for member injection.
    getBindings.add(parameter_handler);
    injectMembersBindings.add(field_mContentResolver);
    injectMembersBindings.add(field_mSafetyModeSessionContentUtils);
  }

  @Override
  public SafetyModeSessionContentObserver get() {
    // ContentObserver needs its Handler at construction, so it is resolved first; field injection
    // follows on the built object.
    SafetyModeSessionContentObserver result = new SafetyModeSessionContentObserver(parameter_handler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SafetyModeSessionContentObserver object) {
    object.mContentResolver = field_mContentResolver.get();
    object.mSafetyModeSessionContentUtils = field_mSafetyModeSessionContentUtils.get();
  }

}
