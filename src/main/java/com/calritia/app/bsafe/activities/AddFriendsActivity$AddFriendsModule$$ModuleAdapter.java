/*
 * Registers AddFriendsModule with Dagger 1 without reflection. The module adapter names the class
 * that is members-injected and the included module, and creates the module. A nested binding then
 * provides LayoutInflater by linking to the graph's Activity and passing it to the module's
 * provider method.
 */
package com.calritia.app.bsafe.activities;

import android.app.Activity;
import android.view.LayoutInflater;

import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger 1's adapter for AddFriendsModule, written as its compiler writes one (the build runs no
 * Dagger compiler): registers AddFriendsActivity_ for members injection and binds the
 * LayoutInflater the module provides.
 */
public final class AddFriendsActivity$AddFriendsModule$$ModuleAdapter extends ModuleAdapter<AddFriendsActivity.AddFriendsModule> {

  /**
   * Keys take the form "members/" plus the class name, marking members injection of the
   * AndroidAnnotations subclass rather than a provided instance.
   */
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.activities.AddFriendsActivity_", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { InjectingActivityModule.class, };

  public AddFriendsActivity$AddFriendsModule$$ModuleAdapter() {
    // Marks the module as not overriding, incomplete and a library, so the graph may fill in
    // dependencies such as Activity and accept bindings left unused.
    super(AddFriendsActivity.AddFriendsModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public AddFriendsActivity.AddFriendsModule newModule() {
    return new AddFriendsActivity.AddFriendsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, AddFriendsActivity.AddFriendsModule module) {
    // The key is the plain class name, so this binding serves every request for
    // android.view.LayoutInflater in the graph.
    map.contributeProvidesBinding("android.view.LayoutInflater", new ProvideLayoutInflaterProvidesAdapter(module));
  }

  public static final class ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater> implements Provider<LayoutInflater> {
    private final AddFriendsActivity.AddFriendsModule module;
    private Binding<Activity> activity;

    public ProvideLayoutInflaterProvidesAdapter(AddFriendsActivity.AddFriendsModule module) {
      super("android.view.LayoutInflater", false, "com.calritia.app.bsafe.activities.AddFriendsActivity.AddFriendsModule", "provideLayoutInflater");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The linker must call attach before get, because get dereferences this binding.
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", AddFriendsActivity.AddFriendsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activity);
    }

    @Override
    public LayoutInflater get() {
      // Each call asks the module again, with the Activity currently bound.
      return module.provideLayoutInflater(activity.get());
    }
  }
}
