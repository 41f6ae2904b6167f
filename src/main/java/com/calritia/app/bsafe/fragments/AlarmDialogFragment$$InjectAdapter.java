/*
 * Dagger binding that builds AlarmDialogFragment and fills its injected fields. The linker calls
 * attach first to look up one binding per dependency, getDependencies then reports them so the
 * graph can be checked, and get or injectMembers read them afterwards; until attach has run the
 * binding fields are null. injectMembers sets the fragment's own fields and then passes the same
 * object to the InjectingDialogFragment members binding so the inherited fields are filled as
 * well.
 */
package com.calritia.app.bsafe.fragments;

import android.content.ContentResolver;

import com.calritia.app.bsafe.fragments.AlarmDialogFragment.SafetyModeSessionContentObserver;
import com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.ImageUtils;
import com.fizzbuzz.android.dagger.InjectingDialogFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AlarmDialogFragment$$InjectAdapter extends Binding<AlarmDialogFragment> implements Provider<AlarmDialogFragment>, MembersInjector<AlarmDialogFragment> {
  private Binding<ContentResolver> contentResolver;
  private Binding<SafetyModeSessionContentUtils> mSafetyModeSessionContentUtils;
  private Binding<Bus> bus;
  private Binding<ImageUtils> mImageUtils;
  private Binding<UserStatusSingleton> mUserStatusSingleton;
  private Binding<SafetyModeSessionContentObserver> mObserver;
  private Binding<InjectingDialogFragment> supertype;

  public AlarmDialogFragment$$InjectAdapter() {
    // The first key is used to provide the fragment and the "members/" key to inject an existing
    // one; false marks the binding as not a singleton, so each get returns a new fragment.
    super("com.calritia.app.bsafe.fragments.AlarmDialogFragment", "members/com.calritia.app.bsafe.fragments.AlarmDialogFragment", false, AlarmDialogFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", AlarmDialogFragment.class, getClass().getClassLoader());
    mSafetyModeSessionContentUtils = (Binding<SafetyModeSessionContentUtils>) linker.requestBinding("com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils", AlarmDialogFragment.class, getClass().getClassLoader());
    mObserver = (Binding<SafetyModeSessionContentObserver>) linker.requestBinding("com.calritia.app.bsafe.fragments.AlarmDialogFragment$SafetyModeSessionContentObserver", AlarmDialogFragment.class, getClass().getClassLoader());
    mUserStatusSingleton = (Binding<UserStatusSingleton>) linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", AlarmDialogFragment.class, getClass().getClassLoader());
    mImageUtils = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", AlarmDialogFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AlarmDialogFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass field injector rather than a provider; the
    // trailing flags let that binding have no injectable members and go unused without a
    // validation error.
    supertype = (Binding<InjectingDialogFragment>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingDialogFragment", AlarmDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a field, so all of them go into the members set and none into the get
    // set; the no-argument constructor needs nothing.
    injectMembersBindings.add(contentResolver);
    injectMembersBindings.add(mSafetyModeSessionContentUtils);
    injectMembersBindings.add(mObserver);
    injectMembersBindings.add(mUserStatusSingleton);
    injectMembersBindings.add(mImageUtils);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AlarmDialogFragment get() {
    AlarmDialogFragment result = new AlarmDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AlarmDialogFragment object) {
    object.contentResolver = contentResolver.get();
    object.mSafetyModeSessionContentUtils = mSafetyModeSessionContentUtils.get();
    object.mObserver = mObserver.get();
    object.mUserStatusSingleton = mUserStatusSingleton.get();
    object.mImageUtils = mImageUtils.get();
    object.bus = bus.get();
    // Runs after this class's fields are set, so the base class's injected fields end up on the
    // same instance.
    supertype.injectMembers(object);
  }

}
