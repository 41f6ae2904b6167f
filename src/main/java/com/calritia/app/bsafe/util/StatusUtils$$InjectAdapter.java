/*
 * Lets Dagger build StatusUtils through its constructor. attach looks up the Context and
 * HttpErrorUtils bindings, getDependencies lists both as get-time dependencies, and get passes
 * their values to the StatusUtils constructor. Nothing is injected into fields, so no members
 * bindings are reported, and attach must run before get.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StatusUtils$$InjectAdapter extends Binding<StatusUtils> implements Provider<StatusUtils> {
  private Binding<Context> mContext;
  private Binding<HttpErrorUtils> httpErrorUtils;

  public StatusUtils$$InjectAdapter() {
    super("com.calritia.app.bsafe.util.StatusUtils", "members/com.calritia.app.bsafe.util.StatusUtils", true, StatusUtils.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", StatusUtils.class, getClass().getClassLoader());
    httpErrorUtils = (Binding<HttpErrorUtils>) linker.requestBinding("com.calritia.app.bsafe.util.HttpErrorUtils", StatusUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mContext);
    getBindings.add(httpErrorUtils);
  }

  @Override
  public StatusUtils get() {
    StatusUtils result = new StatusUtils(mContext.get(), httpErrorUtils.get());
    return result;
  }
}
