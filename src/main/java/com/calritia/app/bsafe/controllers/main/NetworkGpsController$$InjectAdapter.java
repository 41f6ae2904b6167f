/*
 * Dagger binding that builds the singleton NetworkGpsController by constructor injection. The
 * linker first calls attach to resolve the six constructor dependencies and BaseController's
 * members binding. getDependencies then reports them, split into constructor needs and
 * field-injection needs. get builds the object and then calls injectMembers. attach must run
 * before get or injectMembers, because until then every binding field is null.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.content.Context;

import com.calritia.app.bsafe.models.StatusModel;
import com.calritia.app.bsafe.util.NetworkUtils;
import com.calritia.app.bsafe.util.ResourceChecker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NetworkGpsController$$InjectAdapter extends Binding<NetworkGpsController> implements Provider<NetworkGpsController>, MembersInjector<NetworkGpsController> {
  private Binding<Activity> activity;
  private Binding<Context> context;
  private Binding<StatusModel> statusModel;
  private Binding<FragmentController> fragmentController;
  private Binding<ResourceChecker> resourceChecker;
  private Binding<NetworkUtils> networkUtils;
  private Binding<BaseController> supertype;

  public NetworkGpsController$$InjectAdapter() {
    // The first key is used to look up the provider and the "members/" key the field injector;
    // true marks the binding as singleton, in line with the class's @Singleton.
    super("com.calritia.app.bsafe.controllers.main.NetworkGpsController", "members/com.calritia.app.bsafe.controllers.main.NetworkGpsController", true, NetworkGpsController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", NetworkGpsController.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", NetworkGpsController.class, getClass().getClassLoader());
    statusModel = (Binding<StatusModel>) linker.requestBinding("com.calritia.app.bsafe.models.StatusModel", NetworkGpsController.class, getClass().getClassLoader());
    fragmentController = (Binding<FragmentController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.FragmentController", NetworkGpsController.class, getClass().getClassLoader());
    resourceChecker = (Binding<ResourceChecker>) linker.requestBinding("com.calritia.app.bsafe.util.ResourceChecker", NetworkGpsController.class, getClass().getClassLoader());
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.calritia.app.bsafe.util.NetworkUtils", NetworkGpsController.class, getClass().getClassLoader());
    // The "members/" key asks for BaseController's field injection rather than a constructed
    // instance, so superclass fields get filled on this object.
    supertype = (Binding<BaseController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", NetworkGpsController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the get path uses these six bindings, so they go into getBindings; the supertype only
    // serves injectMembers and goes into the other set.
    getBindings.add(activity);
    getBindings.add(context);
    getBindings.add(statusModel);
    getBindings.add(fragmentController);
    getBindings.add(resourceChecker);
    getBindings.add(networkUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NetworkGpsController get() {
    // The arguments must keep the constructor's parameter order: Activity, Context, StatusModel,
    // FragmentController, ResourceChecker, NetworkUtils.
    NetworkGpsController result = new NetworkGpsController(activity.get(), context.get(), statusModel.get(), fragmentController.get(), resourceChecker.get(), networkUtils.get());
    // Superclass fields are set only after the constructor returns, so the constructor cannot rely
    // on them.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NetworkGpsController object) {
    // NetworkGpsController declares no @Inject fields of its own, so only the BaseController part
    // needs filling.
    supertype.injectMembers(object);
  }

}
