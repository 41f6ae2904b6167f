/*
 * Dagger 1 binding that creates the singleton FragmentController. The linker first calls attach to
 * resolve the bindings for the four constructor arguments and for BaseController's injected
 * members. getDependencies reports those bindings so the graph can be checked. get then builds the
 * controller and fills its inherited fields through injectMembers.
 */
package com.calritia.app.bsafe.controllers.main;

import android.support.v4.app.FragmentManager;

import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link FragmentController}'s constructor and fields.
 */
public final class FragmentController$$InjectAdapter extends Binding<FragmentController>
        implements Provider<FragmentController>, MembersInjector<FragmentController> {
  private Binding<AlarmModel> alarmModel;
  private Binding<DialogController> dialogController;
  private Binding<FragmentManager> mFragmentManager;
  private Binding<UserStatusSingleton> userStatus;
  private Binding<BaseController> supertype;

  public FragmentController$$InjectAdapter() {
    // The first key is used to provide instances and the second only to inject members. The true
    // flag marks the binding as a singleton, matching the @Singleton annotation on
    // FragmentController.
    super("com.calritia.app.bsafe.controllers.main.FragmentController", "members/com.calritia.app.bsafe.controllers.main.FragmentController", true, FragmentController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    alarmModel = (Binding<AlarmModel>) linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", FragmentController.class, getClass().getClassLoader());
    dialogController = (Binding<DialogController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.DialogController", FragmentController.class, getClass().getClassLoader());
    mFragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", FragmentController.class, getClass().getClassLoader());
    userStatus = (Binding<UserStatusSingleton>) linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", FragmentController.class, getClass().getClassLoader());
    // Requested as a members-only binding of BaseController; the false flag lets BaseController
    // have no injected fields of its own.
    supertype = (Binding<BaseController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", FragmentController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into the provision set and the supertype into the members-injection
    // set, so the graph knows which bindings must create instances and which only fill fields.
    getBindings.add(alarmModel);
    getBindings.add(dialogController);
    getBindings.add(mFragmentManager);
    getBindings.add(userStatus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FragmentController get() {
    // Order matters here: the constructor runs first and BaseController's fields are injected
    // afterwards, so those fields are not yet set while the constructor executes.
    FragmentController result = new FragmentController(alarmModel.get(), dialogController.get(), mFragmentManager.get(), userStatus.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FragmentController object) {
    supertype.injectMembers(object);
  }

}
