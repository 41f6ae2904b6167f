/*
 * Dagger binding for SoundVideoMenuFragment that both creates instances and injects their fields.
 * attach asks the linker for the bindings of PreferenceUtils, ToastUtils, ActivityManager and the
 * members of InjectingFragment. getDependencies reports those four bindings. injectMembers copies
 * a value from each binding into the fragment and then runs the supertype injection. attach must
 * run before get or injectMembers, since until then the binding fields are null.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.app.ActivityManager;

import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SoundVideoMenuFragment}'s members.
 */
public final class SoundVideoMenuFragment$$InjectAdapter extends Binding<SoundVideoMenuFragment> implements Provider<SoundVideoMenuFragment>, MembersInjector<SoundVideoMenuFragment> {
  private Binding<ActivityManager> activityManager;
  private Binding<InjectingFragment> supertype;
  private Binding<PreferenceUtils> preferences;
  private Binding<ToastUtils> toastUtils;

  public SoundVideoMenuFragment$$InjectAdapter() {
    // The provider key and the "members/" key both name the fragment, and NOT_SINGLETON makes each
    // get() build a new instance.
    super("com.calritia.app.bsafe.ui.fragments.SoundVideoMenuFragment", "members/com.calritia.app.bsafe.ui.fragments.SoundVideoMenuFragment", NOT_SINGLETON, SoundVideoMenuFragment.class);
  }

  /**
   * Used internally to link bindings/providers together 
   */
  @Override
  public void attach(Linker linker) {
    preferences = (Binding<PreferenceUtils>)linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", SoundVideoMenuFragment.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>)linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", SoundVideoMenuFragment.class, getClass().getClassLoader());
    activityManager = (Binding<ActivityManager>)linker.requestBinding("android.app.ActivityManager", SoundVideoMenuFragment.class, getClass().getClassLoader());
    // This uses the members-injection key of the superclass, so its injected fields are filled
    // through the same linker.
    supertype = (Binding<InjectingFragment>)linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingFragment", SoundVideoMenuFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependencies for Provider<> bindings. 
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set because the fragment is built with its no-argument
    // constructor and needs nothing for construction.
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(activityManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a newly-created {@link SoundVideoMenuFragment} 
   * with its injectable fields injected
   */
  @Override
  public SoundVideoMenuFragment get() {
    SoundVideoMenuFragment result = new SoundVideoMenuFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance
   */
  @Override
  public void injectMembers(SoundVideoMenuFragment object) {
    // The three fields are assigned first, then the supertype binding injects the fields declared
    // in InjectingFragment.
    object.preferences = preferences.get();
    object.toastUtils = toastUtils.get();
    object.activityManager = activityManager.get();
    supertype.injectMembers(object);
  }

}
