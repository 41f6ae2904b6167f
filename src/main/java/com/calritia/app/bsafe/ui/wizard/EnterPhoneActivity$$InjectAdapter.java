/*
 * Supplies EnterPhoneActivity instances and fills their injected fields. attach looks up one
 * binding per injected field by fully qualified type name, plus a members-only binding for
 * BaseAsyncFragmentActivity; getDependencies hands all seven to the graph for validation; get
 * builds an activity and calls injectMembers, which copies each binding's value into the matching
 * field and then lets the base class binding inject its own fields. attach has to run before get
 * or injectMembers, since until then every binding field is null.
 */
package com.calritia.app.bsafe.ui.wizard;

import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject points. That is, fields and methods annotated with
 * {@literal @}{@link javax.inject.Inject}. This binding will be used if the object requires members
 * injection but doesn't have an {@literal @}{@link javax.inject.Inject} annotation on it's
 * constructor.
 */
public final class EnterPhoneActivity$$InjectAdapter
    extends Binding<EnterPhoneActivity> implements Provider<EnterPhoneActivity>, MembersInjector<EnterPhoneActivity> {
  private Binding<PreferenceUtils> preferences;
  private Binding<StringsUtils> stringsUtils;
  private Binding<ToastUtils> toastUtils;
  private Binding<HttpErrorUtils> httpErrorUtils;
  private Binding<TelephonyManager> telephonyManager;
  private Binding<InputMethodManager> inputMethodManager;

  /**
   * Injects the fields declared by BaseAsyncFragmentActivity, which this class's own injectMembers
   * does not set.
   */
  private Binding<BaseAsyncFragmentActivity> supertype;

  public EnterPhoneActivity$$InjectAdapter() {
    // Having both a provide key and a members key lets this binding create activities and inject
    // existing ones; the false flag makes each get return a new instance.
    super("com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity", "members/com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity", false, com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified name of the injected field's declared type.
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.class, getClass().getClassLoader());
    stringsUtils = (Binding<StringsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.class, getClass().getClassLoader());
    httpErrorUtils = (Binding<HttpErrorUtils>) linker.requestBinding("com.calritia.app.bsafe.util.HttpErrorUtils", com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.class, getClass().getClassLoader());
    telephonyManager = (Binding<TelephonyManager>) linker.requestBinding("android.telephony.TelephonyManager", com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.class, getClass().getClassLoader());
    inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.class, getClass().getClassLoader());
    // The members/ prefix asks for a field-injecting binding only; the trailing false and true let
    // the base class have no injectable members and mark the request as library use.
    supertype = (Binding<BaseAsyncFragmentActivity>) linker.requestBinding("members/com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity", com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members set and getBindings stays empty, because the constructor
    // used by get takes no injected arguments.
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(stringsUtils);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(httpErrorUtils);
    injectMembersBindings.add(telephonyManager);
    injectMembersBindings.add(inputMethodManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a 'fully' instantiated object graph for {@code
   * com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity}.
   */
  @Override
  public com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity get() {
    // Calls the no-argument constructor, so the instance holds no injected values until
    // injectMembers runs.
    com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity result = new com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@link javax.inject.Inject} annotated fields
   * in the provided instance.
   */
  @Override
  public void injectMembers(com.calritia.app.bsafe.ui.wizard.EnterPhoneActivity object) {
    // Each field takes the value its binding's get returns at this moment.
    object.preferences = preferences.get();
    object.stringsUtils = stringsUtils.get();
    object.toastUtils = toastUtils.get();
    object.httpErrorUtils = httpErrorUtils.get();
    object.telephonyManager = telephonyManager.get();
    object.inputMethodManager = inputMethodManager.get();
    // Base class fields are injected last, after this class's own six fields.
    supertype.injectMembers(object);
  }
}
