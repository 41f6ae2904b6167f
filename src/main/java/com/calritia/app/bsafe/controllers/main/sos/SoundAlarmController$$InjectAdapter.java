/*
 * Dagger binding that builds SoundAlarmController through its @Inject constructor. attach looks up
 * bindings for Context, AlarmManager, PreferenceUtils and AudioManager, plus the members binding
 * of BaseController. getDependencies puts the four constructor arguments in getBindings, because
 * they are needed to create the object. The superclass goes in injectMembersBindings, because it
 * is used only after construction. get passes the four values to the constructor and then runs
 * injectMembers. injectMembers only delegates to the superclass, since this class declares no
 * injected fields.
 */
package com.calritia.app.bsafe.controllers.main.sos;

import android.app.AlarmManager;
import android.content.Context;
import android.media.AudioManager;

import com.calritia.app.bsafe.controllers.main.BaseController;
import com.calritia.app.bsafe.util.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SoundAlarmController$$InjectAdapter extends Binding<SoundAlarmController> implements Provider<SoundAlarmController>, MembersInjector<SoundAlarmController> {
  private Binding<Context> context;
  private Binding<AlarmManager> alarmManager;
  private Binding<PreferenceUtils> preferences;
  private Binding<AudioManager> audioManager;
  private Binding<BaseController> supertype;

  public SoundAlarmController$$InjectAdapter() {
    // The singleton flag is true here, matching @Singleton on the class, so the graph hands out
    // one shared controller.
    super("com.calritia.app.bsafe.controllers.main.sos.SoundAlarmController", "members/com.calritia.app.bsafe.controllers.main.sos.SoundAlarmController", true, SoundAlarmController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SoundAlarmController.class, getClass().getClassLoader());
    alarmManager = (Binding<AlarmManager>) linker.requestBinding("android.app.AlarmManager", SoundAlarmController.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", SoundAlarmController.class, getClass().getClassLoader());
    audioManager = (Binding<AudioManager>) linker.requestBinding("android.media.AudioManager", SoundAlarmController.class, getClass().getClassLoader());
    // The extra booleans request the superclass members binding even if BaseController has no
    // injections of its own.
    supertype = (Binding<BaseController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", SoundAlarmController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(alarmManager);
    getBindings.add(preferences);
    getBindings.add(audioManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SoundAlarmController get() {
    // The arguments follow the constructor's parameter order: context, alarm manager, preferences,
    // audio manager.
    SoundAlarmController result = new SoundAlarmController(context.get(), alarmManager.get(), preferences.get(), audioManager.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SoundAlarmController object) {
    // No fields of this class are set here; only the inherited BaseController members are filled.
    supertype.injectMembers(object);
  }
}
