/*
 * Dagger binding for the singleton PositionServiceController, which mixes constructor and field
 * injection. attach resolves the Activity for the constructor, the three models for its fields and
 * the members injector of BaseMessengerServiceController. get builds the object from the Activity
 * and then runs injectMembers. That sets the model fields first and then the superclass fields, so
 * the models are null for as long as the constructor runs.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;

import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.LocationModel;
import com.calritia.app.bsafe.models.StatusModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PositionServiceController$$InjectAdapter extends Binding<PositionServiceController> implements Provider<PositionServiceController>, MembersInjector<PositionServiceController> {
  private Binding<Activity> activity;
  private Binding<AlarmModel> alarmModel;
  private Binding<LocationModel> locationModel;
  private Binding<StatusModel> statusModel;
  private Binding<BaseMessengerServiceController> supertype;

  public PositionServiceController$$InjectAdapter() {
    // The provider key and the "members/" key both name the class; true marks the binding as
    // singleton.
    super("com.calritia.app.bsafe.controllers.main.PositionServiceController", "members/com.calritia.app.bsafe.controllers.main.PositionServiceController", true, PositionServiceController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", PositionServiceController.class, getClass().getClassLoader());
    alarmModel = (Binding<AlarmModel>) linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", PositionServiceController.class, getClass().getClassLoader());
    locationModel = (Binding<LocationModel>) linker.requestBinding("com.calritia.app.bsafe.models.LocationModel", PositionServiceController.class, getClass().getClassLoader());
    statusModel = (Binding<StatusModel>) linker.requestBinding("com.calritia.app.bsafe.models.StatusModel", PositionServiceController.class, getClass().getClassLoader());
    // The "members/" key requests field injection for the superclass on the same object.
    supertype = (Binding<BaseMessengerServiceController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseMessengerServiceController", PositionServiceController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The Activity is needed only by the constructor in get, so it goes into getBindings.
    getBindings.add(activity);
    // The three models feed only injectMembers, so they go with the supertype into the members
    // set.
    injectMembersBindings.add(alarmModel);
    injectMembersBindings.add(locationModel);
    injectMembersBindings.add(statusModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PositionServiceController get() {
    // The constructor takes just the Activity; everything else arrives afterwards through
    // injectMembers.
    PositionServiceController result = new PositionServiceController(activity.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PositionServiceController object) {
    // Direct assignment works because the fields are package-private and this adapter sits in the
    // same package.
    object.alarmModel = alarmModel.get();
    object.locationModel = locationModel.get();
    object.statusModel = statusModel.get();
    // The superclass fields are filled after this class's own fields.
    supertype.injectMembers(object);
  }

}
