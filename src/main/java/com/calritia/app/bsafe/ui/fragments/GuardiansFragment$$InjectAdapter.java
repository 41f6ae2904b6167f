/*
 * Dagger binding that builds a GuardiansFragment and fills its @Inject fields. attach must run
 * first: it asks the Linker for one binding per injected field, plus a members binding for the
 * InjectingFragment superclass. getDependencies reports all of these as members-injection
 * dependencies. get creates a fragment with the no-argument constructor and passes it to
 * injectMembers, which assigns each field from its binding and then lets the superclass binding
 * inject the inherited fields.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.calritia.app.bsafe.controllers.GuardianController;
import com.calritia.app.bsafe.loaders.SuggestedContactsLoader;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ProfilePicUtils;
import com.fizzbuzz.android.dagger.InjectingFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the dependencies of {@link GuardiansFragment}.
 */
public final class GuardiansFragment$$InjectAdapter extends Binding<GuardiansFragment> implements Provider<GuardiansFragment>, MembersInjector<GuardiansFragment> {
  private Binding<Context> context;
  private Binding<GuardianModel> guardianModel;
  private Binding<GuardianController> guardianController;
  private Binding<ImageUtils> imageUtils;
  private Binding<ProfilePicUtils> profilePicUtils;
  private Binding<ContentResolver> contentResolver;
  private Binding<PreferenceUtils> preferenceUtils;
  private Binding<SuggestedContactsLoader> suggestedContactsLoader;
  private Binding<LocalBroadcastManager> localBroadcastManager;
  private Binding<UserStatusSingleton> mUserStatusSinglenton;
  /**
   * Members-injection binding for InjectingFragment, so fields declared in the superclass are
   * injected as well.
   */
  private Binding<InjectingFragment> supertype;

  public GuardiansFragment$$InjectAdapter() {
    // The first key provides the fragment and the "members/" key injects an existing one; false
    // means no singleton, so each get call returns a new fragment.
    super("com.calritia.app.bsafe.ui.fragments.GuardiansFragment", "members/com.calritia.app.bsafe.ui.fragments.GuardiansFragment", false, GuardiansFragment.class);
  }

  @Override public void attach(Linker linker) {
    // Each lookup uses the fully qualified type name as its key and GuardiansFragment as the
    // requiring class, so a missing binding can be traced back to this fragment.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", GuardiansFragment.class, getClass().getClassLoader());
    guardianModel = (Binding<GuardianModel>) linker.requestBinding("com.calritia.app.bsafe.models.GuardianModel", GuardiansFragment.class, getClass().getClassLoader());
    guardianController = (Binding<GuardianController>) linker.requestBinding("com.calritia.app.bsafe.controllers.GuardianController", GuardiansFragment.class, getClass().getClassLoader());
    imageUtils = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", GuardiansFragment.class, getClass().getClassLoader());
    profilePicUtils = (Binding<ProfilePicUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ProfilePicUtils", GuardiansFragment.class, getClass().getClassLoader());
    contentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", GuardiansFragment.class, getClass().getClassLoader());
    preferenceUtils = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", GuardiansFragment.class, getClass().getClassLoader());
    suggestedContactsLoader = (Binding<SuggestedContactsLoader>) linker.requestBinding("com.calritia.app.bsafe.loaders.SuggestedContactsLoader", GuardiansFragment.class, getClass().getClassLoader());
    localBroadcastManager = (Binding<LocalBroadcastManager>) linker.requestBinding("android.support.v4.content.LocalBroadcastManager", GuardiansFragment.class, getClass().getClassLoader());
    mUserStatusSinglenton = (Binding<UserStatusSingleton>) linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", GuardiansFragment.class, getClass().getClassLoader());
    // The two trailing arguments are false and true: the superclass is not required to have
    // injections of its own, and the request is treated as library-level.
    supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingFragment", GuardiansFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set, not the get set, because all values are assigned
    // to fields after construction and none are passed to a constructor.
    injectMembersBindings.add(context);
    injectMembersBindings.add(guardianModel);
    injectMembersBindings.add(guardianController);
    injectMembersBindings.add(imageUtils);
    injectMembersBindings.add(profilePicUtils);
    injectMembersBindings.add(contentResolver);
    injectMembersBindings.add(preferenceUtils);
    injectMembersBindings.add(suggestedContactsLoader);
    injectMembersBindings.add(localBroadcastManager);
    injectMembersBindings.add(mUserStatusSinglenton);
    injectMembersBindings.add(supertype);
  }

  @Override public GuardiansFragment get() {
    // Providing a fragment means constructing it and then running the same field injection a
    // caller would run on an existing instance.
    GuardiansFragment result = new GuardiansFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(GuardiansFragment object) {
    // Fields are assigned directly, which works only because GuardiansFragment declares them
    // package-private in the same package.
    object.context = context.get();
    object.guardianModel = guardianModel.get();
    object.guardianController = guardianController.get();
    object.imageUtils = imageUtils.get();
    object.profilePicUtils = profilePicUtils.get();
    object.contentResolver = contentResolver.get();
    object.preferenceUtils = preferenceUtils.get();
    object.suggestedContactsLoader = suggestedContactsLoader.get();
    object.localBroadcastManager = localBroadcastManager.get();
    object.mUserStatusSinglenton = mUserStatusSinglenton.get();
    // The superclass is injected last, after every subclass field has been set.
    supertype.injectMembers(object);
  }
}
