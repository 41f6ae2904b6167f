/*
 * Wires NumberNotUniqueActivity into Dagger's object graph. attach asks the linker for one binding
 * per injected field plus the superclass's members binding. getDependencies reports all of them as
 * members-injection dependencies. injectMembers copies each binding's value into the activity's
 * package-private fields and then lets the superclass binding fill its own fields. attach must run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package com.calritia.app.bsafe.activites.wizard;

import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ResourceChecker;
import com.calritia.app.bsafe.util.ToastUtils;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides and injects {@link NumberNotUniqueActivity}.
 */
public final class NumberNotUniqueActivity$$InjectAdapter extends Binding<NumberNotUniqueActivity> implements Provider<NumberNotUniqueActivity>, MembersInjector<NumberNotUniqueActivity> {
  private Binding<ResourceChecker> mResChecker;
  private Binding<PreferenceUtils> preferences;
  private Binding<UserRemoteClient> userRemoteClient;
  private Binding<HttpErrorUtils> httpErrorUtils;
  private Binding<ToastUtils> toastUtils;
  private Binding<Bus> bus;
  private Binding<BaseAsyncFragmentActivity> supertype;

  public NumberNotUniqueActivity$$InjectAdapter() {
    // The first key is used when the activity itself is requested, and the members/ key when an
    // existing instance is injected; false marks the binding as not a singleton.
    super("com.calritia.app.bsafe.activites.wizard.NumberNotUniqueActivity", "members/com.calritia.app.bsafe.activites.wizard.NumberNotUniqueActivity", false, NumberNotUniqueActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mResChecker = (Binding<ResourceChecker>) linker.requestBinding("com.calritia.app.bsafe.util.ResourceChecker", NumberNotUniqueActivity.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", NumberNotUniqueActivity.class, getClass().getClassLoader());
    userRemoteClient = (Binding<UserRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.UserRemoteClient", NumberNotUniqueActivity.class, getClass().getClassLoader());
    httpErrorUtils = (Binding<HttpErrorUtils>) linker.requestBinding("com.calritia.app.bsafe.util.HttpErrorUtils", NumberNotUniqueActivity.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", NumberNotUniqueActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", NumberNotUniqueActivity.class, getClass().getClassLoader());
    // The trailing flags relax the requirement that the superclass declare injections and mark the
    // request as a library binding, so BaseAsyncFragmentActivity's fields are injected through
    // this chain.
    supertype = (Binding<BaseAsyncFragmentActivity>) linker.requestBinding("members/com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity", NumberNotUniqueActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into getBindings, since get builds the
    // activity with its no-argument constructor.
    injectMembersBindings.add(mResChecker);
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(userRemoteClient);
    injectMembersBindings.add(httpErrorUtils);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NumberNotUniqueActivity get() {
    NumberNotUniqueActivity result = new NumberNotUniqueActivity();
    // A fresh instance is returned already populated, so each call yields a new, fully injected
    // activity.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NumberNotUniqueActivity object) {
    object.mResChecker = mResChecker.get();
    object.preferences = preferences.get();
    object.userRemoteClient = userRemoteClient.get();
    object.httpErrorUtils = httpErrorUtils.get();
    object.toastUtils = toastUtils.get();
    object.bus = bus.get();
    // Superclass injection runs after this class's own fields are set.
    supertype.injectMembers(object);
  }

}
