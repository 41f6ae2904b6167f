/*
 * Dagger 1 binding that builds and injects GuardianFriendsAddAdapter. attach must run first: it
 * asks the Linker for bindings by key for the constructor's Resources and the three injected
 * fields. getDependencies reports those four bindings to the graph. The constructor argument is
 * listed as a get binding and the fields as members bindings. get then constructs the adapter from
 * the resolved Resources and fills its fields through injectMembers. Calling get or injectMembers
 * before attach would dereference null bindings.
 */
package com.calritia.app.bsafe.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;

import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.ProfilePicUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GuardianFriendsAddAdapter$$InjectAdapter extends Binding<GuardianFriendsAddAdapter> implements Provider<GuardianFriendsAddAdapter>, MembersInjector<GuardianFriendsAddAdapter> {
  private Binding<Resources> parameter_resources;
  private Binding<LayoutInflater> field_mLayoutInflater;
  private Binding<ImageUtils> field_mImageUtils;
  private Binding<ProfilePicUtils> field_mProfilePicUtils;

  public GuardianFriendsAddAdapter$$InjectAdapter() {
    // Arguments are the provide key, the members-injection key, the singleton flag (true, matching
    // the adapter's @Singleton) and the class the binding serves.
    super("com.calritia.app.bsafe.adapters.GuardianFriendsAddAdapter", "members/com.calritia.app.bsafe.adapters.GuardianFriendsAddAdapter", true, GuardianFriendsAddAdapter.class);
  }

  @Override public void attach(Linker linker) {
    // Each key is the fully qualified type name. The adapter class is passed as the requester so
    // that linking errors can name it.
    parameter_resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", GuardianFriendsAddAdapter.class, getClass().getClassLoader());
    field_mLayoutInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", GuardianFriendsAddAdapter.class, getClass().getClassLoader());
    field_mImageUtils = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", GuardianFriendsAddAdapter.class, getClass().getClassLoader());
    field_mProfilePicUtils = (Binding<ProfilePicUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ProfilePicUtils", GuardianFriendsAddAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parameter_resources);
    injectMembersBindings.add(field_mLayoutInflater);
    injectMembersBindings.add(field_mImageUtils);
    injectMembersBindings.add(field_mProfilePicUtils);
  }

  /**
   * Construction and field injection happen in this order, so the injected fields are still null
   * while the constructor runs.
   */
  @Override public GuardianFriendsAddAdapter get() {
    GuardianFriendsAddAdapter result = new GuardianFriendsAddAdapter(parameter_resources.get());
    injectMembers(result);
    return result;
  }

  /**
   * This also serves callers that created the adapter themselves and only need its three fields
   * set.
   */
  @Override public void injectMembers(GuardianFriendsAddAdapter object) {
    object.mLayoutInflater = field_mLayoutInflater.get();
    object.mImageUtils = field_mImageUtils.get();
    object.mProfilePicUtils = field_mProfilePicUtils.get();
  }
}
