package com.calritia.app.bsafe.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of constructor dependencies. This class was generated
 * by dagger and should not be directly edited.
 */
public final class SmsGuardiansUtils$$InjectAdapter extends Binding<SmsGuardiansUtils> implements Provider<SmsGuardiansUtils> {
  private Binding<Context> context;
  private Binding<PreferenceUtils> preferences;

  public SmsGuardiansUtils$$InjectAdapter() {
    // The third argument false marks this binding as not a singleton. The two strings are the
    // provide key and the members key.
    super("com.calritia.app.bsafe.util.SmsGuardiansUtils", "members/com.calritia.app.bsafe.util.SmsGuardiansUtils", false, SmsGuardiansUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are looked up by fully qualified type name, so each key must match a binding the
    // graph provides.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SmsGuardiansUtils.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", SmsGuardiansUtils.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both constructor dependencies are declared so the graph can be checked before get() is
    // called.
    getBindings.add(context);
    getBindings.add(preferences);
  }

  /**
   * Returns a new instance built from the linked constructor dependencies.
   */
  @Override
  public SmsGuardiansUtils get() {
    // Builds a new instance on every call.
    SmsGuardiansUtils result = new SmsGuardiansUtils(context.get(), preferences.get());
    return result;
  }
}
