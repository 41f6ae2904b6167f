/*
 * Dagger 1 binding that builds QuickActionHelper and sets its string, resource and
 * fragment-injector fields. attach resolves each binding by key through the Linker, and
 * getDependencies lists them as member-injection dependencies. get constructs the helper and
 * passes it to injectMembers, which reads each binding, so attach has to run first.
 */
package com.calritia.app.bsafe.controllers;

import com.calritia.app.bsafe.util.ResourcesUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.fizzbuzz.android.dagger.Injector;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class QuickActionHelper$$InjectAdapter extends Binding<QuickActionHelper> implements Provider<QuickActionHelper>, MembersInjector<QuickActionHelper> {
  private Binding<ResourcesUtils> resourcesUtils;
  private Binding<StringsUtils> stringsUtils;
  private Binding<Injector> fragmentInjector;

  public QuickActionHelper$$InjectAdapter() {
    // The true flag makes this a singleton binding, in line with the @Singleton annotation on
    // QuickActionHelper.
    super("com.calritia.app.bsafe.controllers.QuickActionHelper", "members/com.calritia.app.bsafe.controllers.QuickActionHelper", true, QuickActionHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    resourcesUtils = (Binding<ResourcesUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ResourcesUtils", QuickActionHelper.class, getClass().getClassLoader());
    stringsUtils = (Binding<StringsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", QuickActionHelper.class, getClass().getClassLoader());
    // The key carries the InjectingFragmentModule.Fragment qualifier as a prefix. It therefore
    // resolves the fragment-scoped Injector rather than an unqualified one.
    fragmentInjector = (Binding<Injector>) linker.requestBinding("@com.fizzbuzz.android.dagger.InjectingFragmentModule$Fragment()/com.fizzbuzz.android.dagger.Injector", QuickActionHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(resourcesUtils);
    injectMembersBindings.add(stringsUtils);
    injectMembersBindings.add(fragmentInjector);
  }

  @Override
  public QuickActionHelper get() {
    QuickActionHelper result = new QuickActionHelper();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(QuickActionHelper object) {
    object.resourcesUtils = resourcesUtils.get();
    object.stringsUtils = stringsUtils.get();
    object.fragmentInjector = fragmentInjector.get();
  }

}
