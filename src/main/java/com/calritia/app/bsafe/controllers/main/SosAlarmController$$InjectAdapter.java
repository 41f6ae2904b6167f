/*
 * Supplies SosAlarmController instances to a Dagger 1 object graph and fills in their inherited
 * members. The Linker first calls attach to resolve the eleven constructor dependencies by key,
 * plus a members binding for BaseController. getDependencies then reports those bindings so the
 * graph can validate and order them. Afterwards get builds the controller from the resolved values
 * and hands it to injectMembers, which delegates to the BaseController binding. Each Binding field
 * stays null until attach runs, so get and injectMembers depend on attach having been called
 * first.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;

import com.calritia.app.bsafe.listeners.ActionBarListener;
import com.calritia.app.bsafe.listeners.SendMessageToService;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.GuardianContentUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.SmsFormatter;
import com.calritia.app.bsafe.util.SmsGuardiansUtils;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as the provider, used when the graph needs a new controller, and as the members injector,
 * used when an existing controller only needs its inherited fields set.
 */
public final class SosAlarmController$$InjectAdapter extends Binding<SosAlarmController> implements Provider<SosAlarmController>, MembersInjector<SosAlarmController> {
    private Binding<Activity> mActivity;
    private Binding<AlarmModel> alarmModel;
    private Binding<ActionBarListener> actionBarListener;
    private Binding<FragmentController> fragmentController;
    private Binding<SendMessageToService> sendMessageToService;
    private Binding<SmsGuardiansUtils> smsGuardiansUtils;
    private Binding<SmsFormatter> smsFormatter;
    private Binding<PreferenceUtils> preferences;
    private Binding<UserStatusSingleton> userStatusSingleton;
    private Binding<GuardianContentUtils> guardianContentUtils;
    private Binding<Bus> bus;
    /**
     * Members binding for BaseController; it injects fields declared on the superclass and does
     * not construct anything.
     */
    private Binding<BaseController> supertype;

    public SosAlarmController$$InjectAdapter() {
        // The first key is used to look up a provided instance and the second, with the members
        // prefix, to look up field injection; true marks the binding as singleton, in line with
        // the @Singleton annotation on SosAlarmController.
        super("com.calritia.app.bsafe.controllers.main.SosAlarmController", "members/com.calritia.app.bsafe.controllers.main.SosAlarmController", true, SosAlarmController.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each dependency is looked up by its fully qualified type name as the key, with
        // SosAlarmController given as the type that requires it for error reporting.
        mActivity = (Binding<Activity>) linker.requestBinding("android.app.Activity", SosAlarmController.class, getClass().getClassLoader());
        alarmModel = (Binding<AlarmModel>) linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", SosAlarmController.class, getClass().getClassLoader());
        actionBarListener = (Binding<ActionBarListener>) linker.requestBinding("com.calritia.app.bsafe.listeners.ActionBarListener", SosAlarmController.class, getClass().getClassLoader());
        fragmentController = (Binding<FragmentController>) linker.requestBinding("com.calritia.app.bsafe.controllers.main.FragmentController", SosAlarmController.class, getClass().getClassLoader());
        sendMessageToService = (Binding<SendMessageToService>) linker.requestBinding("com.calritia.app.bsafe.listeners.SendMessageToService", SosAlarmController.class, getClass().getClassLoader());
        smsGuardiansUtils = (Binding<SmsGuardiansUtils>) linker.requestBinding("com.calritia.app.bsafe.util.SmsGuardiansUtils", SosAlarmController.class, getClass().getClassLoader());
        smsFormatter = (Binding<SmsFormatter>) linker.requestBinding("com.calritia.app.bsafe.util.SmsFormatter", SosAlarmController.class, getClass().getClassLoader());
        preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", SosAlarmController.class, getClass().getClassLoader());
        userStatusSingleton = (Binding<UserStatusSingleton>) linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", SosAlarmController.class, getClass().getClassLoader());
        guardianContentUtils = (Binding<GuardianContentUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GuardianContentUtils", SosAlarmController.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SosAlarmController.class, getClass().getClassLoader());
        // Uses the members prefix and the extra flags of requestBinding so that only
        // BaseController's injectable fields are linked, not a constructor.
        supertype = (Binding<BaseController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", SosAlarmController.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Constructor dependencies go into getBindings and the superclass members binding into
     * injectMembersBindings, matching how get and injectMembers use them.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(mActivity);
        getBindings.add(alarmModel);
        getBindings.add(actionBarListener);
        getBindings.add(fragmentController);
        getBindings.add(sendMessageToService);
        getBindings.add(smsGuardiansUtils);
        getBindings.add(smsFormatter);
        getBindings.add(preferences);
        getBindings.add(userStatusSingleton);
        getBindings.add(guardianContentUtils);
        getBindings.add(bus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SosAlarmController get() {
        // Argument order must match the @Inject constructor's parameter list exactly, since the
        // binding types alone would not catch two parameters being swapped.
        SosAlarmController result = new SosAlarmController(mActivity.get(), alarmModel.get(), actionBarListener.get(), fragmentController.get(), sendMessageToService.get(), smsGuardiansUtils.get(), smsFormatter.get(), preferences.get(), userStatusSingleton.get(), guardianContentUtils.get(), bus.get());
        // Runs after construction so BaseController's injected fields are set before the instance
        // is returned.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SosAlarmController object) {
        // SosAlarmController takes everything through its constructor, so only the superclass
        // members need injecting here.
        supertype.injectMembers(object);
    }

}
