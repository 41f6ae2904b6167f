/*
 * Supplies StringsUtils to Dagger through constructor injection. attach resolves the Context
 * binding, getDependencies lists it as the only get-time dependency, and get passes its value to
 * the constructor. attach must have run before get, since mContext is null until then.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StringsUtils$$InjectAdapter extends Binding<StringsUtils> implements Provider<StringsUtils> {
  private Binding<Context> mContext;

  public StringsUtils$$InjectAdapter() {
    super("com.calritia.app.bsafe.util.StringsUtils", "members/com.calritia.app.bsafe.util.StringsUtils", true, StringsUtils.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", StringsUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mContext);
  }

  @Override
  public StringsUtils get() {
    StringsUtils result = new StringsUtils(mContext.get());
    return result;
  }
}
