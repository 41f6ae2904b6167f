/*
 * Creates and fills a LoginTourActivity for Dagger 1. attach looks up bindings for the three
 * injected utility fields, plus the members binding of BaseAsyncFragmentActivity. getDependencies
 * lists all four as members-injection dependencies. get builds a new activity and passes it to
 * injectMembers, which sets the three fields and then lets the superclass binding fill the
 * inherited ones. attach must run first, or each binding field is still null.
 */
package com.calritia.app.bsafe.activites.wizard;

import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.util.FacebookUtils;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginTourActivity$$InjectAdapter extends Binding<LoginTourActivity>
  implements Provider<LoginTourActivity>, MembersInjector<LoginTourActivity>
{
  private Binding<MixPanelUtils> mixPanelUtils;
  private Binding<ToastUtils> toastUtils;
  private Binding<FacebookUtils> facebookUtils;
  private Binding<BaseAsyncFragmentActivity> supertype;

  public LoginTourActivity$$InjectAdapter()
  {
    // The false singleton flag means each get() returns a new activity rather than a shared one.
    super("com.calritia.app.bsafe.activites.wizard.LoginTourActivity", "members/com.calritia.app.bsafe.activites.wizard.LoginTourActivity", false, LoginTourActivity.class);
  }

  @Override
  public void attach(Linker linker)
  {
    this.mixPanelUtils = ((Binding)linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", LoginTourActivity.class, getClass().getClassLoader()));
    this.facebookUtils = ((Binding)linker.requestBinding("com.calritia.app.bsafe.util.FacebookUtils", LoginTourActivity.class, getClass().getClassLoader()));
    this.toastUtils = ((Binding)linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", LoginTourActivity.class, getClass().getClassLoader()));
    // The "members/" key asks for the superclass's field injector, with injections not required
    // and library mode on.
    this.supertype = ((Binding)linker.requestBinding("members/com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity", LoginTourActivity.class, getClass().getClassLoader(), false, true));
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(this.mixPanelUtils);
    injectMembersBindings.add(this.facebookUtils);
    injectMembersBindings.add(this.toastUtils);
    injectMembersBindings.add(this.supertype);
  }

  @Override
  public LoginTourActivity get()
  {
    LoginTourActivity result = new LoginTourActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginTourActivity object)
  {
    object.mixPanelUtils = ((MixPanelUtils)this.mixPanelUtils.get());
    object.facebookUtils = ((FacebookUtils)this.facebookUtils.get());
    object.toastUtils = ((ToastUtils)this.toastUtils.get());
    // The superclass members are filled after this class's own fields.
    this.supertype.injectMembers(object);
  }
}
