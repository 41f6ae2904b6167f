/*
 * Lets Dagger create a GuardianMarkersTask and fill its five injected fields: Resources,
 * ImageUtils, ProfilePicUtils, MarkerMetaInfoUtils and the event Bus. attach requests one binding
 * per field from the linker, and getDependencies lists them as member-injection dependencies.
 * injectMembers then reads each binding into the matching field. get builds the task with its
 * no-argument constructor and runs injectMembers. No supertype binding is requested here, as the
 * task extends AsyncTask directly.
 */
package com.calritia.app.bsafe.tasks;

import android.content.res.Resources;

import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.MarkerMetaInfoUtils;
import com.calritia.app.bsafe.util.ProfilePicUtils;
import com.squareup.otto.Bus;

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
public final class GuardianMarkersTask$$InjectAdapter extends Binding<GuardianMarkersTask> implements Provider<GuardianMarkersTask>, MembersInjector<GuardianMarkersTask> {

  /**
   * Each Binding field stays null until attach runs, so get and injectMembers depend on attach
   * having been called.
   */
  private Binding<Bus> bus;
  private Binding<Resources> resources;
  private Binding<ImageUtils> imageHelper;
  private Binding<ProfilePicUtils> profilePicUtils;
  private Binding<MarkerMetaInfoUtils> markerMetaInfoUtils;

  public GuardianMarkersTask$$InjectAdapter() {
    super("com.calritia.app.bsafe.tasks.GuardianMarkersTask", "members/com.calritia.app.bsafe.tasks.GuardianMarkersTask", false, GuardianMarkersTask.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names. The request order differs from the field order, which
    // does not matter because each result goes into its own field.
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", GuardianMarkersTask.class, getClass().getClassLoader());
    imageHelper = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", GuardianMarkersTask.class, getClass().getClassLoader());
    profilePicUtils = (Binding<ProfilePicUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ProfilePicUtils", GuardianMarkersTask.class, getClass().getClassLoader());
    markerMetaInfoUtils = (Binding<MarkerMetaInfoUtils>) linker.requestBinding("com.calritia.app.bsafe.util.MarkerMetaInfoUtils", GuardianMarkersTask.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", GuardianMarkersTask.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The bindings are added to injectMembersBindings rather than getBindings because they serve
    // field injection. getBindings stays empty since the constructor takes no arguments.
    injectMembersBindings.add(resources);
    injectMembersBindings.add(imageHelper);
    injectMembersBindings.add(profilePicUtils);
    injectMembersBindings.add(markerMetaInfoUtils);
    injectMembersBindings.add(bus);
  }

  @Override
  public GuardianMarkersTask get() {
    GuardianMarkersTask result = new GuardianMarkersTask();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GuardianMarkersTask object) {
    // Each get() asks the binding for an instance. Whether that instance is shared depends on how
    // the bound type is scoped.
    object.resources = resources.get();
    object.imageHelper = imageHelper.get();
    object.profilePicUtils = profilePicUtils.get();
    object.markerMetaInfoUtils = markerMetaInfoUtils.get();
    object.bus = bus.get();
  }
}
