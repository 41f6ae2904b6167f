/*
 * Lets a Dagger 1 object graph build GuardianUtils through its constructor. The linker first calls
 * attach, which looks up a binding for each of the nine constructor dependencies by its type-name
 * key. getDependencies then reports those bindings so the graph can link them. Last, get asks each
 * binding for its value and passes the values to the constructor. get works only after attach,
 * because the binding fields stay null until then.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;

import com.calritia.app.bsafe.dao.SmsLogDao;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a singleton
 */
@SuppressWarnings("unused")
public final class GuardianUtils$$InjectAdapter extends Binding<GuardianUtils> implements Provider<GuardianUtils> {
  /**
   * One binding per GuardianUtils constructor parameter, filled by attach and read by get.
   */
  private Binding<Context> context;
  private Binding<GuardianContentUtils> mGuardianContentUtils;
  private Binding<SmsLogDao> smsLogDao;
  private Binding<SmsGuardiansUtils> smsGuardiansUtils;
  private Binding<ProfilePicUtils> profilePicUtils;
  private Binding<ImageUtils> imageUtils;
  private Binding<PreferenceUtils> preferences;
  private Binding<MixPanelUtils> mixPanelUtils;
  private Binding<DefaultImageUtils> defaultImageUtils;

  public GuardianUtils$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key; true marks the
    // binding as a singleton, matching @Singleton on GuardianUtils.
    super("com.calritia.app.bsafe.util.GuardianUtils", "members/com.calritia.app.bsafe.util.GuardianUtils", true, GuardianUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must equal the fully qualified type name its provider registers, or linking
    // fails; GuardianUtils.class is passed as the class requiring the binding.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", GuardianUtils.class, getClass().getClassLoader());
    mGuardianContentUtils = (Binding<GuardianContentUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GuardianContentUtils", GuardianUtils.class, getClass().getClassLoader());
    smsLogDao = (Binding<SmsLogDao>) linker.requestBinding("com.calritia.app.bsafe.dao.SmsLogDao", GuardianUtils.class, getClass().getClassLoader());
    smsGuardiansUtils = (Binding<SmsGuardiansUtils>) linker.requestBinding("com.calritia.app.bsafe.util.SmsGuardiansUtils", GuardianUtils.class, getClass().getClassLoader());
    profilePicUtils = (Binding<ProfilePicUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ProfilePicUtils", GuardianUtils.class, getClass().getClassLoader());
    imageUtils = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", GuardianUtils.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", GuardianUtils.class, getClass().getClassLoader());
    mixPanelUtils = (Binding<MixPanelUtils>) linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", GuardianUtils.class, getClass().getClassLoader());
    defaultImageUtils = (Binding<DefaultImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.DefaultImageUtils", GuardianUtils.class, getClass().getClassLoader());
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into getBindings because all of them are constructor arguments;
    // injectMembersBindings stays empty since nothing is injected into fields.
    getBindings.add(context);
    getBindings.add(mGuardianContentUtils);
    getBindings.add(smsLogDao);
    getBindings.add(smsGuardiansUtils);
    getBindings.add(profilePicUtils);
    getBindings.add(imageUtils);
    getBindings.add(preferences);
    getBindings.add(mixPanelUtils);
    getBindings.add(defaultImageUtils);
  }

  @Override
  public GuardianUtils get() {
    // Argument order must follow the constructor's parameter order, which puts smsLogDao third,
    // not the field order above.
    GuardianUtils result = new GuardianUtils(context.get(), mGuardianContentUtils.get(), smsLogDao.get(), smsGuardiansUtils.get(), profilePicUtils.get(), imageUtils.get(), preferences.get(), mixPanelUtils.get(), defaultImageUtils.get());
    return result;
  }

}
