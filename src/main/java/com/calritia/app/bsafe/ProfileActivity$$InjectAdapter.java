/*
 * Dagger 1 binding that creates ProfileActivity and fills its injected fields. The linker calls
 * attach first, which resolves one binding per field plus one for the base class's members;
 * getDependencies then reports those bindings so the graph can be checked. get builds a new
 * instance and passes it to injectMembers, which copies each binding's value into the matching
 * field and then hands the object to the base-class binding. Calling get or injectMembers before
 * attach fails, because every binding field is still null until then.
 */
package com.calritia.app.bsafe;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.util.ContextUtils;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ResourceChecker;
import com.calritia.app.bsafe.util.ToastUtils;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts both as the provider of new ProfileActivity instances and as the members injector for
 * existing ones.
 */
public final class ProfileActivity$$InjectAdapter extends Binding<ProfileActivity>
    implements Provider<ProfileActivity>, MembersInjector<ProfileActivity> {
  /**
   * One binding per injected field of ProfileActivity, each named after the field it fills; all
   * stay null until attach runs.
   */
  private Binding<Context> context;
  private Binding<PreferenceUtils> preferenceUtils;
  private Binding<ContextUtils> contextUtils;
  private Binding<ImageUtils> imageHelper;
  private Binding<ResourceChecker> mResChecker;
  private Binding<ToastUtils> toastUtils;
  private Binding<HttpErrorUtils> httpErrorUtils;
  private Binding<TelephonyManager> tMgr;
  private Binding<InputMethodManager> imm;
  private Binding<Bus> bus;
  /**
   * Members binding for BaseAsyncFragmentActivity, used to inject the fields declared by the base
   * class.
   */
  private Binding<BaseAsyncFragmentActivity> supertype;

  /**
   * Registers the provide key and the members key for ProfileActivity; the false argument marks
   * the binding as not a singleton, so each get returns a new instance.
   */
  public ProfileActivity$$InjectAdapter() {
    super("com.calritia.app.bsafe.ProfileActivity",
        "members/com.calritia.app.bsafe.ProfileActivity", false, ProfileActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request uses the type's fully qualified name as the key and ProfileActivity as the
    // requester, so a missing binding is reported against this class.
    context =
        (Binding<Context>) linker.requestBinding("android.content.Context", ProfileActivity.class,
            getClass().getClassLoader());
    preferenceUtils =
        (Binding<PreferenceUtils>) linker.requestBinding(
            "com.calritia.app.bsafe.util.PreferenceUtils", ProfileActivity.class,
            getClass().getClassLoader());
    contextUtils =
        (Binding<ContextUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ContextUtils",
            ProfileActivity.class, getClass().getClassLoader());
    imageHelper =
        (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils",
            ProfileActivity.class, getClass().getClassLoader());
    mResChecker =
        (Binding<ResourceChecker>) linker.requestBinding(
            "com.calritia.app.bsafe.util.ResourceChecker", ProfileActivity.class,
            getClass().getClassLoader());
    toastUtils =
        (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils",
            ProfileActivity.class, getClass().getClassLoader());
    httpErrorUtils =
        (Binding<HttpErrorUtils>) linker.requestBinding(
            "com.calritia.app.bsafe.util.HttpErrorUtils", ProfileActivity.class,
            getClass().getClassLoader());
    tMgr =
        (Binding<TelephonyManager>) linker.requestBinding("android.telephony.TelephonyManager",
            ProfileActivity.class, getClass().getClassLoader());
    imm =
        (Binding<InputMethodManager>) linker.requestBinding(
            "android.view.inputmethod.InputMethodManager", ProfileActivity.class,
            getClass().getClassLoader());
    bus =
        (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ProfileActivity.class,
            getClass().getClassLoader());
    // Requested by its members key rather than its provide key, so only field injection of the
    // base class is looked up, not its construction; the extra flags don't require the base class
    // to have injections and mark the request as library.
    supertype =
        (Binding<BaseAsyncFragmentActivity>) linker.requestBinding(
            "members/com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity",
            ProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Everything goes into the members set and nothing into the get set, because get only calls the
   * no-argument constructor before delegating to injectMembers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
    injectMembersBindings.add(preferenceUtils);
    injectMembersBindings.add(contextUtils);
    injectMembersBindings.add(imageHelper);
    injectMembersBindings.add(mResChecker);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(httpErrorUtils);
    injectMembersBindings.add(tMgr);
    injectMembersBindings.add(imm);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileActivity get() {
    ProfileActivity result = new ProfileActivity();
    // The new instance is injected at once, so callers of get never receive it with unset fields.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileActivity object) {
    object.context = context.get();
    object.preferenceUtils = preferenceUtils.get();
    object.contextUtils = contextUtils.get();
    object.imageHelper = imageHelper.get();
    object.mResChecker = mResChecker.get();
    object.toastUtils = toastUtils.get();
    object.httpErrorUtils = httpErrorUtils.get();
    object.tMgr = tMgr.get();
    object.imm = imm.get();
    object.bus = bus.get();
    // Runs after this class's own fields are assigned, so base-class fields are filled last.
    supertype.injectMembers(object);
  }
}
