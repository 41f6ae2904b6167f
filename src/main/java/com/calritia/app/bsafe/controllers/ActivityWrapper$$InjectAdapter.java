/*
 * Dagger 1 binding that creates ActivityWrapper objects and fills their three injected fields.
 * attach looks up a binding for each field type through the Linker, and getDependencies reports
 * those bindings as member-injection dependencies. get builds a new object and hands it to
 * injectMembers. attach must run first, because the three binding fields stay null until it does.
 */
package com.calritia.app.bsafe.controllers;

import android.app.Activity;

import com.calritia.app.bsafe.listeners.ISlidingMainActivity;
import com.calritia.app.bsafe.util.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityWrapper$$InjectAdapter extends Binding<ActivityWrapper> implements Provider<ActivityWrapper>, MembersInjector<ActivityWrapper> {
  private Binding<ISlidingMainActivity> activityListener;
  private Binding<Activity> activity;
  private Binding<ToastUtils> toastUtils;

  public ActivityWrapper$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get call builds a fresh
    // ActivityWrapper.
    super("com.calritia.app.bsafe.controllers.ActivityWrapper", "members/com.calritia.app.bsafe.controllers.ActivityWrapper", false, ActivityWrapper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are looked up by the fully qualified type name given as a string. Renaming or
    // moving a field type therefore means changing these keys too.
    activityListener = (Binding<ISlidingMainActivity>) linker.requestBinding("com.calritia.app.bsafe.listeners.ISlidingMainActivity", ActivityWrapper.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", ActivityWrapper.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", ActivityWrapper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(activityListener);
    injectMembersBindings.add(activity);
    injectMembersBindings.add(toastUtils);
  }

  @Override
  public ActivityWrapper get() {
    ActivityWrapper result = new ActivityWrapper();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActivityWrapper object) {
    object.activityListener = activityListener.get();
    object.activity = activity.get();
    object.toastUtils = toastUtils.get();
  }

}
