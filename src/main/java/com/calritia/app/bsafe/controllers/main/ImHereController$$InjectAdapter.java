/*
 * Supplies ImHereController instances to the Dagger object graph and injects their inherited
 * members. The linker first calls attach, which looks up one binding for each constructor
 * dependency by its fully qualified type key, plus a members binding for BaseController.
 * getDependencies then reports those bindings so the graph can check them, and get builds the
 * controller from them. Every field stays null until attach runs, so get and injectMembers must
 * only be called after linking.
 */
package com.calritia.app.bsafe.controllers.main;

import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.util.CalritiaMediaPlayer;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.SmsFormatter;
import com.calritia.app.bsafe.util.SmsGuardiansUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ImHereController$$InjectAdapter extends Binding<ImHereController> implements Provider<ImHereController>, MembersInjector<ImHereController> {
  private Binding<AlarmModel> alarmModel;
  private Binding<GuardianModel> guardianModel;
  private Binding<ActionBarListener> actionBarListener;
  private Binding<FragmentController> fragmentController;
  private Binding<SmsFormatter> mSmsFormatter;
  private Binding<SmsGuardiansUtils> smsGuardiansUtils;
  private Binding<CalritiaMediaPlayer> calritiaMediaPlayer;
  private Binding<MixPanelUtils> mMixpanelUtils;
  private Binding<PreferenceUtils> preferences;
  private Binding<ToastUtils> toastUtils;
  /**
   * Holds BaseController's injectable members rather than a provider; it is used only through
   * injectMembers, never through get.
   */
  private Binding<BaseController> supertype;

  public ImHereController$$InjectAdapter() {
    // Registers the provide key, the members key prefixed with members/, true to mark the binding
    // as a singleton to match @Singleton on the controller, and the class that requires it.
    super("com.calritia.app.bsafe.controllers.main.ImHereController", "members/com.calritia.app.bsafe.controllers.main.ImHereController", true, ImHereController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    alarmModel = (Binding<AlarmModel>) linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", ImHereController.class, getClass().getClassLoader());
    guardianModel = (Binding<GuardianModel>) linker.requestBinding("com.calritia.app.bsafe.models.GuardianModel", ImHereController.class, getClass().getClassLoader());
    actionBarListener = (Binding<ActionBarListener>) linker.requestBinding("com.calritia.app.bsafe.listeners.ActionBarListener", ImHereController.class, getClass().getClassLoader());
    fragmentController = (Binding<FragmentController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.FragmentController", ImHereController.class, getClass().getClassLoader());
    mSmsFormatter = (Binding<SmsFormatter>) linker.requestBinding("com.calritia.app.bsafe.util.SmsFormatter", ImHereController.class, getClass().getClassLoader());
    smsGuardiansUtils = (Binding<SmsGuardiansUtils>) linker.requestBinding("com.calritia.app.bsafe.util.SmsGuardiansUtils", ImHereController.class, getClass().getClassLoader());
    calritiaMediaPlayer = (Binding<CalritiaMediaPlayer>) linker.requestBinding("com.calritia.app.bsafe.util.CalritiaMediaPlayer", ImHereController.class, getClass().getClassLoader());
    mMixpanelUtils = (Binding<MixPanelUtils>) linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", ImHereController.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", ImHereController.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", ImHereController.class, getClass().getClassLoader());
    // This request alone uses the overload with two extra flags; the first, false, lets
    // BaseController have no injectable members without failing the link.
    supertype = (Binding<BaseController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", ImHereController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this type to {@code getBindings} and
   * {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings because get needs them, while the supertype
    // goes into injectMembersBindings because only injectMembers uses it; a binding left out here
    // would not be checked with the rest of the graph.
    getBindings.add(alarmModel);
    getBindings.add(guardianModel);
    getBindings.add(actionBarListener);
    getBindings.add(fragmentController);
    getBindings.add(mSmsFormatter);
    getBindings.add(smsGuardiansUtils);
    getBindings.add(calritiaMediaPlayer);
    getBindings.add(mMixpanelUtils);
    getBindings.add(preferences);
    getBindings.add(toastUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ImHereController get() {
    // Arguments follow the order of ImHereController's @Inject constructor: alarm model, guardian
    // model, action bar listener, fragment controller, then the six utilities, each resolved from
    // its linked binding.
    ImHereController result = new ImHereController(alarmModel.get(), guardianModel.get(), actionBarListener.get(), fragmentController.get(), mSmsFormatter.get(), smsGuardiansUtils.get(), calritiaMediaPlayer.get(), mMixpanelUtils.get(), preferences.get(), toastUtils.get());
    // Constructor injection leaves BaseController's injected members unset, so the new instance
    // goes through injectMembers before it is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ImHereController object) {
    // Only the supertype is injected here, because ImHereController receives all of its own
    // dependencies through the constructor.
    supertype.injectMembers(object);
  }

}
