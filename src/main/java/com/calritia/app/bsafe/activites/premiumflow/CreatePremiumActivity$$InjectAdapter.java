/*
 * Creates and fills a CreatePremiumActivity for Dagger 1. attach looks up one binding per injected
 * field, plus the superclass's members binding, by key string through the Linker. getDependencies
 * reports all of them as members-injection dependencies. injectMembers copies each binding's value
 * into the activity's field and then lets the superclass binding fill the inherited fields. attach
 * has to run before get or injectMembers, because until then every binding field is null.
 */
package com.calritia.app.bsafe.activites.premiumflow;

import com.calritia.app.bsafe.remote.clients.PremiumRemoteClient;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CreatePremiumActivity$$InjectAdapter extends Binding<CreatePremiumActivity>
  implements Provider<CreatePremiumActivity>, MembersInjector<CreatePremiumActivity>
{
  private Binding<PremiumRemoteClient> premiumClient;
  private Binding<PreferenceUtils> preferences;
  private Binding<ToastUtils> toastUtils;
  private Binding<UserStatusSingleton> userStatusSingleton;
  private Binding<MixPanelUtils> mixPanelUtils;
  private Binding<BaseProgressAndInjectActivity> supertype;

  public CreatePremiumActivity$$InjectAdapter()
  {
    // The arguments are the provide key, the "members/" key, a singleton flag and the class that
    // requires the binding. Because the flag is false, each get() builds a new activity instead of
    // reusing one.
    super("com.calritia.app.bsafe.activites.premiumflow.CreatePremiumActivity", "members/com.calritia.app.bsafe.activites.premiumflow.CreatePremiumActivity", false, CreatePremiumActivity.class);
  }

  @Override
  public void attach(Linker linker)
  {
    this.premiumClient = ((Binding)linker.requestBinding("com.calritia.app.bsafe.remote.clients.PremiumRemoteClient", CreatePremiumActivity.class, getClass().getClassLoader()));
    this.preferences = ((Binding)linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", CreatePremiumActivity.class, getClass().getClassLoader()));
    this.toastUtils = ((Binding)linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", CreatePremiumActivity.class, getClass().getClassLoader()));
    this.userStatusSingleton = ((Binding)linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", CreatePremiumActivity.class, getClass().getClassLoader()));
    this.mixPanelUtils = ((Binding)linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", CreatePremiumActivity.class, getClass().getClassLoader()));
    // The "members/" prefix asks for the superclass's members injector, not a provider. The last
    // two flags say that the superclass need not have injectable members and that the binding may
    // come from a library module.
    this.supertype = ((Binding)linker.requestBinding("members/com.calritia.app.bsafe.activites.premiumflow.BaseProgressAndInjectActivity", CreatePremiumActivity.class, getClass().getClassLoader(), false, true));
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    // None of these are constructor arguments, so every binding goes into injectMembersBindings
    // and getBindings is left empty.
    injectMembersBindings.add(this.premiumClient);
    injectMembersBindings.add(this.preferences);
    injectMembersBindings.add(this.toastUtils);
    injectMembersBindings.add(this.userStatusSingleton);
    injectMembersBindings.add(this.mixPanelUtils);
    injectMembersBindings.add(this.supertype);
  }

  @Override
  public CreatePremiumActivity get()
  {
    CreatePremiumActivity result = new CreatePremiumActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreatePremiumActivity object)
  {
    object.premiumClient = ((PremiumRemoteClient)this.premiumClient.get());
    object.preferences = ((PreferenceUtils)this.preferences.get());
    object.toastUtils = ((ToastUtils)this.toastUtils.get());
    object.userStatusSingleton = ((UserStatusSingleton)this.userStatusSingleton.get());
    object.mixPanelUtils = ((MixPanelUtils)this.mixPanelUtils.get());
    // The superclass binding runs last, after this class's own five fields have been set.
    this.supertype.injectMembers(object);
  }
}
