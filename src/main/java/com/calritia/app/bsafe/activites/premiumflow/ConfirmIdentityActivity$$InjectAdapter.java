/*
 * Builds a ConfirmIdentityActivity and fills its @Inject fields from the dependency graph. The
 * linker first calls attach, which looks up one binding per field plus one for the base class's
 * members. It then reads getDependencies to learn what must be ready. Only after that do get or
 * injectMembers pull values out of those bindings, so attach has to run before either of them.
 */
package com.calritia.app.bsafe.activites.premiumflow;

import com.calritia.app.bsafe.remote.clients.PremiumRemoteClient;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.util.ContextUtils;
import com.calritia.app.bsafe.util.ImageUploadUtils;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for {@link ConfirmIdentityActivity}.
 */
public final class  ConfirmIdentityActivity$$InjectAdapter extends Binding<ConfirmIdentityActivity>
    implements Provider<ConfirmIdentityActivity>, MembersInjector<ConfirmIdentityActivity> {
  /**
   * One binding per injected field of the activity; each is null until attach runs. The fields are
   * assigned directly in injectMembers, so the activity fields must stay visible to this package.
   */
  private Binding<PreferenceUtils> preferences;
  private Binding<ContextUtils> contextUtils;
  private Binding<ImageUtils> imageUtils;
  private Binding<UserRemoteClient> userClient;
  private Binding<PremiumRemoteClient> premiumClient;
  private Binding<MixPanelUtils> mixPanelUtils;
  private Binding<ImageUploadUtils> imageUploadUtils;
  private Binding<ToastUtils> toastUtils;
  /**
   * Members binding for BaseProgressAndInjectActivity, so the fields the base class declares are
   * injected too.
   */
  private Binding<BaseProgressAndInjectActivity> supertype;

  public ConfirmIdentityActivity$$InjectAdapter() {
    // Registers the adapter under the provide key and the "members/" key of the same class, with
    // the singleton flag false, so each get call makes a new instance.
    super("com.calritia.app.bsafe.activites.premiumflow.ConfirmIdentityActivity", "members/com.calritia.app.bsafe.activites.premiumflow.ConfirmIdentityActivity", false, ConfirmIdentityActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key is the fully qualified type name and must match the key its provider is bound
    // under, or linking fails for this activity.
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", ConfirmIdentityActivity.class, getClass().getClassLoader());
    contextUtils = (Binding<ContextUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ContextUtils", ConfirmIdentityActivity.class, getClass().getClassLoader());
    imageUtils = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", ConfirmIdentityActivity.class, getClass().getClassLoader());
    userClient = (Binding<UserRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.UserRemoteClient", ConfirmIdentityActivity.class, getClass().getClassLoader());
    premiumClient = (Binding<PremiumRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.PremiumRemoteClient", ConfirmIdentityActivity.class, getClass().getClassLoader());
    mixPanelUtils = (Binding<MixPanelUtils>) linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", ConfirmIdentityActivity.class, getClass().getClassLoader());
    imageUploadUtils = (Binding<ImageUploadUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUploadUtils", ConfirmIdentityActivity.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", ConfirmIdentityActivity.class, getClass().getClassLoader());
    // The "members/" prefix asks for the base class's field injector rather than a provider of it;
    // the two extra flags set how strictly this lookup is checked.
    supertype = (Binding<BaseProgressAndInjectActivity>) linker.requestBinding("members/com.calritia.app.bsafe.activites.premiumflow.BaseProgressAndInjectActivity", ConfirmIdentityActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every binding is a members dependency and getBindings stays empty, since get builds the
   * activity with its no-argument constructor and needs no constructor arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(contextUtils);
    injectMembersBindings.add(imageUtils);
    injectMembersBindings.add(userClient);
    injectMembersBindings.add(premiumClient);
    injectMembersBindings.add(mixPanelUtils);
    injectMembersBindings.add(imageUploadUtils);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(supertype);
  }

  @Override public ConfirmIdentityActivity get() {
    ConfirmIdentityActivity result = new ConfirmIdentityActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Fills this class's fields first, then delegates to the base class binding so inherited fields
   * are set on the same object.
   */
  @Override public void injectMembers(ConfirmIdentityActivity object) {
    object.preferences = preferences.get();
    object.contextUtils = contextUtils.get();
    object.imageUtils = imageUtils.get();
    object.userClient = userClient.get();
    object.premiumClient = premiumClient.get();
    object.mixPanelUtils = mixPanelUtils.get();
    object.imageUploadUtils = imageUploadUtils.get();
    object.toastUtils = toastUtils.get();
    supertype.injectMembers(object);
  }

}
