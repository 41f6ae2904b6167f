/*
 * Lets Dagger build a GuardianProfilePicTask and set its ProfilePicUtils and ImageUtils fields.
 * attach fetches a binding for each type from the linker, and getDependencies reports both as
 * member-injection needs. injectMembers copies an instance from each binding into the task, and
 * get does the same on a newly constructed task.
 */
package com.calritia.app.bsafe.tasks;

import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.ProfilePicUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an injection of members.
 *
 * This binding depends on injection bindings for the given class' members.
 */
public final class GuardianProfilePicTask$$InjectAdapter extends Binding<GuardianProfilePicTask> implements Provider<GuardianProfilePicTask>, MembersInjector<GuardianProfilePicTask> {
  private Binding<ProfilePicUtils> profilePicUtils;
  private Binding<ImageUtils> imageUtils;

  public GuardianProfilePicTask$$InjectAdapter() {
    super("com.calritia.app.bsafe.tasks.GuardianProfilePicTask", "members/com.calritia.app.bsafe.tasks.GuardianProfilePicTask", false, GuardianProfilePicTask.class);
  }

  @Override
  public void attach(Linker linker) {
    // Both bindings must be attached before injectMembers runs, because it calls get() on each of
    // them.
    profilePicUtils = (Binding<ProfilePicUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ProfilePicUtils", GuardianProfilePicTask.class, getClass().getClassLoader());
    imageUtils = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", GuardianProfilePicTask.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left untouched because the task is built with its no-argument constructor.
    injectMembersBindings.add(profilePicUtils);
    injectMembersBindings.add(imageUtils);
  }

  @Override
  public GuardianProfilePicTask get() {
    GuardianProfilePicTask result = new GuardianProfilePicTask();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GuardianProfilePicTask object) {
    object.profilePicUtils = profilePicUtils.get();
    object.imageUtils = imageUtils.get();
  }

}
