/*
 * Supplies ImageUtils instances to a Dagger object graph. attach asks the linker for the Context,
 * PreferenceUtils and ContextUtils bindings and getDependencies reports them to the graph. get
 * then reads each binding to call the ImageUtils constructor.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ImageUtils$$InjectAdapter extends Binding<ImageUtils>
    implements Provider<ImageUtils> {
  private Binding<Context> mContext;
  private Binding<PreferenceUtils> preferences;
  private Binding<ContextUtils> contextUtils;

  public ImageUtils$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key; false marks
    // the binding as not a singleton.
    super("com.calritia.app.bsafe.util.ImageUtils", "members/com.calritia.app.bsafe.util.ImageUtils",
        false, ImageUtils.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding(
        "android.content.Context", ImageUtils.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding(
        "com.calritia.app.bsafe.util.PreferenceUtils", ImageUtils.class, getClass().getClassLoader());
    contextUtils = (Binding<ContextUtils>) linker.requestBinding(
        "com.calritia.app.bsafe.util.ContextUtils", ImageUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mContext);
    getBindings.add(preferences);
    getBindings.add(contextUtils);
  }

  @Override
  public ImageUtils get() {
    // get relies on attach having filled all three fields first, and it builds a fresh ImageUtils
    // on each call.
    ImageUtils result = new ImageUtils(mContext.get(), preferences.get(), contextUtils.get());
    return result;
  }
}
