/*
 * Supplies EnterPasswordActivity instances and fills their injected fields through Dagger 1's
 * runtime binding API. The linker calls attach first to resolve one binding per dependency key.
 * getDependencies then reports those bindings so the graph can link and check them. Only after
 * that can get or injectMembers run, since both read the fields attach set. get builds a new
 * activity and delegates to injectMembers, which assigns the seven fields and then passes the same
 * object to the superclass's members binding.
 */
package com.calritia.app.bsafe.activities;

import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.remote.clients.LoginRemoteClient;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.util.ContextUtils;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EnterPasswordActivity$$InjectAdapter extends Binding<EnterPasswordActivity> implements Provider<EnterPasswordActivity>, MembersInjector<EnterPasswordActivity> {
  private Binding<PreferenceUtils> preferences;
  private Binding<ContextUtils> contextUtils;
  private Binding<MixPanelUtils> mixPanelUtils;
  private Binding<UserRemoteClient> userClient;
  private Binding<LoginRemoteClient> loginClient;
  private Binding<HttpErrorUtils> httpErrorUtils;
  private Binding<ToastUtils> toastUtils;
  private Binding<BaseAsyncFragmentActivity> supertype;

  /**
   * The first key is the provider key and the second the members-injection key; false marks the
   * binding as non-singleton, so every get call yields a new activity.
   */
  public EnterPasswordActivity$$InjectAdapter() {
    super("com.calritia.app.bsafe.activities.EnterPasswordActivity", "members/com.calritia.app.bsafe.activities.EnterPasswordActivity", false, EnterPasswordActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified class name. EnterPasswordActivity.class is passed as the
    // requester, so a missing binding is reported against it, and the adapter's own class loader
    // loads the bound type.
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", EnterPasswordActivity.class, getClass().getClassLoader());
    contextUtils = (Binding<ContextUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ContextUtils", EnterPasswordActivity.class, getClass().getClassLoader());
    mixPanelUtils = (Binding<MixPanelUtils>) linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", EnterPasswordActivity.class, getClass().getClassLoader());
    userClient = (Binding<UserRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.UserRemoteClient", EnterPasswordActivity.class, getClass().getClassLoader());
    loginClient = (Binding<LoginRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.LoginRemoteClient", EnterPasswordActivity.class, getClass().getClassLoader());
    httpErrorUtils = (Binding<HttpErrorUtils>) linker.requestBinding("com.calritia.app.bsafe.util.HttpErrorUtils", EnterPasswordActivity.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", EnterPasswordActivity.class, getClass().getClassLoader());
    // The members/ prefix asks only for the superclass's field injection, not for a way to
    // construct it. The trailing flags are mustHaveInjections=false and library=true, so a
    // superclass without injectable fields is accepted.
    supertype = (Binding<BaseAsyncFragmentActivity>) linker.requestBinding("members/com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity", EnterPasswordActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight bindings go into the members-injection set and none into getBindings, because the
    // activity is built with its no-argument constructor and only its fields depend on them.
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(contextUtils);
    injectMembersBindings.add(mixPanelUtils);
    injectMembersBindings.add(userClient);
    injectMembersBindings.add(loginClient);
    injectMembersBindings.add(httpErrorUtils);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EnterPasswordActivity get() {
    EnterPasswordActivity result = new EnterPasswordActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EnterPasswordActivity object) {
    // Fields are written directly, so they must stay non-private in EnterPasswordActivity for this
    // same-package access to compile.
    object.preferences = preferences.get();
    object.contextUtils = contextUtils.get();
    object.mixPanelUtils = mixPanelUtils.get();
    object.userClient = userClient.get();
    object.loginClient = loginClient.get();
    object.httpErrorUtils = httpErrorUtils.get();
    object.toastUtils = toastUtils.get();
    // Delegating to the supertype binding fills the fields declared on BaseAsyncFragmentActivity,
    // which this adapter does not list itself.
    supertype.injectMembers(object);
  }
}
