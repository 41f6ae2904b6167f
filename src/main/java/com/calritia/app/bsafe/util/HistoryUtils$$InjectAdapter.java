package com.calritia.app.bsafe.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a singleton
 */
@SuppressWarnings("unused")
public final class HistoryUtils$$InjectAdapter extends Binding<HistoryUtils> implements Provider<HistoryUtils> {
  /**
   * Binding for the only constructor parameter.
   */
  private Binding<Context> mContext;

  public HistoryUtils$$InjectAdapter() {
    // The true flag marks this binding as a singleton.
    super("com.calritia.app.bsafe.util.HistoryUtils", "members/com.calritia.app.bsafe.util.HistoryUtils", true, HistoryUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the fully qualified Context type name.
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", HistoryUtils.class, getClass().getClassLoader());
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mContext);
  }

  @Override
  public HistoryUtils get() {
    // Builds a new instance on every call.
    HistoryUtils result = new HistoryUtils(mContext.get());
    return result;
  }

}
