/*
 * Builds RequestFriendActivity instances and fills their seven injected fields through Dagger 1's
 * runtime binding API. attach must run first: it asks the linker for one binding per key,
 * including android.content.ContentResolver and the Otto Bus, plus a members-only binding for
 * InjectingFragmentActivity. getDependencies reports all of these as members-injection
 * dependencies. get creates the activity with its no-argument constructor and calls injectMembers,
 * which assigns each field and finishes with the superclass binding.
 */
package com.calritia.app.bsafe.activities;

import android.content.ContentResolver;

import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.ListManager;
import com.calritia.app.bsafe.util.ProfilePicUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingFragmentActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RequestFriendActivity$$InjectAdapter extends Binding<RequestFriendActivity> implements Provider<RequestFriendActivity>, MembersInjector<RequestFriendActivity> {
  private Binding<GuardianUtils> guardianUtils;
  private Binding<ListManager> mListManager;
  private Binding<ContentResolver> contentResolver;
  private Binding<ImageUtils> imageUtils;
  private Binding<ProfilePicUtils> mProfilePicUtils;
  private Binding<ToastUtils> toastUtils;
  private Binding<Bus> bus;
  private Binding<InjectingFragmentActivity> supertype;

  /**
   * false marks the binding as non-singleton, so each get call builds a new RequestFriendActivity.
   */
  public RequestFriendActivity$$InjectAdapter() {
    super("com.calritia.app.bsafe.activities.RequestFriendActivity", "members/com.calritia.app.bsafe.activities.RequestFriendActivity", false, RequestFriendActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    guardianUtils = (Binding<GuardianUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GuardianUtils", RequestFriendActivity.class, getClass().getClassLoader());
    mListManager = (Binding<ListManager>) linker.requestBinding("com.calritia.app.bsafe.util.ListManager", RequestFriendActivity.class, getClass().getClassLoader());
    // Platform and library types are looked up by the same plain class-name keys as the app's own
    // helpers, with RequestFriendActivity named as the requester for error reporting.
    contentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", RequestFriendActivity.class, getClass().getClassLoader());
    imageUtils = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", RequestFriendActivity.class, getClass().getClassLoader());
    mProfilePicUtils = (Binding<ProfilePicUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ProfilePicUtils", RequestFriendActivity.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", RequestFriendActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", RequestFriendActivity.class, getClass().getClassLoader());
    // The members/ key, with mustHaveInjections=false and library=true, injects fields declared on
    // InjectingFragmentActivity and tolerates it having none.
    supertype = (Binding<InjectingFragmentActivity>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingFragmentActivity", RequestFriendActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings, because the activity's constructor takes no arguments.
    injectMembersBindings.add(guardianUtils);
    injectMembersBindings.add(mListManager);
    injectMembersBindings.add(contentResolver);
    injectMembersBindings.add(imageUtils);
    injectMembersBindings.add(mProfilePicUtils);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RequestFriendActivity get() {
    RequestFriendActivity result = new RequestFriendActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RequestFriendActivity object) {
    // Direct field writes require these fields to stay non-private in RequestFriendActivity; the
    // base class's fields are injected last.
    object.guardianUtils = guardianUtils.get();
    object.mListManager = mListManager.get();
    object.contentResolver = contentResolver.get();
    object.imageUtils = imageUtils.get();
    object.mProfilePicUtils = mProfilePicUtils.get();
    object.toastUtils = toastUtils.get();
    object.bus = bus.get();
    supertype.injectMembers(object);
  }
}
