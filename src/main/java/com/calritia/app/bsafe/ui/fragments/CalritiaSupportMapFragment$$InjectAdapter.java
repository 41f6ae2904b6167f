/*
 * Dagger 1 members-injection binding for CalritiaSupportMapFragment. attach asks the Linker for
 * one binding per @Inject field, plus the members binding of InjectingSupportMapFragment.
 * getDependencies reports all of them as members-injection dependencies. injectMembers copies each
 * binding's current value into the matching fragment field and then hands the object to the
 * superclass binding. Every Binding field is null until attach has run, so the graph must link
 * this adapter before get or injectMembers is called.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.content.ContentResolver;
import android.content.Context;

import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.ContactsModel;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.MarkerMetaInfoUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ProfilePicUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingSupportMapFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the injectable members (i.e. fields) of
 * {@link CalritiaSupportMapFragment}.
 *
 * This adapter implements two interfaces:
 * <ol>
 * <li>{@link javax.inject.Provider} so this binding can be directly depended
 * upon.
 * <li>{@link MembersInjector} so it can satisfy requests for injections without
 * constructions.
 * </ol>
 */
public final class CalritiaSupportMapFragment$$InjectAdapter extends Binding<CalritiaSupportMapFragment> implements Provider<CalritiaSupportMapFragment>, MembersInjector<CalritiaSupportMapFragment> {
  private Binding<Context> mContext;
  private Binding<PreferenceUtils> preferenceUtils;
  private Binding<ImageUtils> imageHelper;
  private Binding<ProfilePicUtils> profilePicUtils;
  private Binding<ToastUtils> toastUtils;
  private Binding<MarkerMetaInfoUtils> markerMetaInfoUtils;
  private Binding<Bus> bus;
  private Binding<ContentResolver> contentResolver;
  private Binding<AlarmModel> alarmModel;
  private Binding<ContactsModel> contactsModel;
  private Binding<InjectingSupportMapFragment> supertype;

  public CalritiaSupportMapFragment$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the "members/" prefix.
    // The binding is not a singleton, so each get creates a new fragment. The class is passed as
    // the requiring type in error messages.
    super("com.calritia.app.bsafe.ui.fragments.CalritiaSupportMapFragment", "members/com.calritia.app.bsafe.ui.fragments.CalritiaSupportMapFragment", false, CalritiaSupportMapFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // The keys are fully qualified type names, so a module elsewhere in the graph must provide
    // each of them, or linking fails.
    mContext = (Binding<Context>)linker.requestBinding("android.content.Context", CalritiaSupportMapFragment.class, getClass().getClassLoader());
    preferenceUtils = (Binding<PreferenceUtils>)linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", CalritiaSupportMapFragment.class, getClass().getClassLoader());
    imageHelper = (Binding<ImageUtils>)linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", CalritiaSupportMapFragment.class, getClass().getClassLoader());
    profilePicUtils = (Binding<ProfilePicUtils>)linker.requestBinding("com.calritia.app.bsafe.util.ProfilePicUtils", CalritiaSupportMapFragment.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>)linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", CalritiaSupportMapFragment.class, getClass().getClassLoader());
    markerMetaInfoUtils = (Binding<MarkerMetaInfoUtils>)linker.requestBinding("com.calritia.app.bsafe.util.MarkerMetaInfoUtils", CalritiaSupportMapFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", CalritiaSupportMapFragment.class, getClass().getClassLoader());
    contentResolver = (Binding<ContentResolver>)linker.requestBinding("android.content.ContentResolver", CalritiaSupportMapFragment.class, getClass().getClassLoader());
    alarmModel = (Binding<AlarmModel>)linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", CalritiaSupportMapFragment.class, getClass().getClassLoader());
    contactsModel = (Binding<ContactsModel>)linker.requestBinding("com.calritia.app.bsafe.models.ContactsModel", CalritiaSupportMapFragment.class, getClass().getClassLoader());
    // mustHaveInjections is false, so a superclass with no @Inject fields still links. library is
    // true, so this binding is not reported as unused.
    supertype = (Binding<InjectingSupportMapFragment>)linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingSupportMapFragment", CalritiaSupportMapFragment.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  /**
   * Only members-injection dependencies are reported; getBindings stays empty because the fragment
   * is built with its no-argument constructor.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(preferenceUtils);
    injectMembersBindings.add(imageHelper);
    injectMembersBindings.add(profilePicUtils);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(markerMetaInfoUtils);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(contentResolver);
    injectMembersBindings.add(alarmModel);
    injectMembersBindings.add(contactsModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CalritiaSupportMapFragment get() {
    // Creates the fragment directly and injects it in place, matching what Android does when it
    // recreates the fragment and the graph only injects members.
    CalritiaSupportMapFragment result = new CalritiaSupportMapFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CalritiaSupportMapFragment object) {
    // Subclass fields are assigned first; the superclass binding runs last, on the same object.
    object.mContext = mContext.get();
    object.preferenceUtils = preferenceUtils.get();
    object.imageHelper = imageHelper.get();
    object.profilePicUtils = profilePicUtils.get();
    object.toastUtils = toastUtils.get();
    object.markerMetaInfoUtils = markerMetaInfoUtils.get();
    object.bus = bus.get();
    object.contentResolver = contentResolver.get();
    object.alarmModel = alarmModel.get();
    object.contactsModel = contactsModel.get();
    supertype.injectMembers(object);
  }

}
