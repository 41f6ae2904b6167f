/*
 * Builds and injects GuardianController for a Dagger object graph. attach resolves one binding per
 * dependency from the Linker. get creates the controller from four constructor bindings, and
 * injectMembers then fills fifteen fields before handing off to the BaseController members
 * binding. getDependencies reports the same constructor/field split to the graph. attach must run
 * before get or injectMembers, because every Binding field stays null until then.
 */
package com.calritia.app.bsafe.controllers;

import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.calritia.app.bsafe.controllers.main.BaseController;
import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.models.ContactsModel;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.remote.clients.GuardianRemoteClient;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.ListManager;
import com.calritia.app.bsafe.util.NetworkUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.SmsGuardiansUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects {@link GuardianController}.
 */
@SuppressWarnings("ALL")
public final class GuardianController$$InjectAdapter extends Binding<GuardianController> implements Provider<GuardianController>,
        MembersInjector<GuardianController> {
    /**
     * Each field holds the binding that attach resolves for the dependency of the same name; the
     * first four feed the constructor and the rest feed field injection.
     */
    private Binding<Fragment> fragment;
    // GuardianController -> android.support.v4.app.Fragment
    private Binding<GuardianModel> guardianModel;
    private Binding<ContactsModel> contactsModel;
    private Binding<QuickActionHelper> quickActionHelper;
    private Binding<LocalBroadcastManager> localBroadcastManager;
    private Binding<PreferenceUtils> preferences;
    private Binding<GuardianUtils> guardianUtils;
    private Binding<ListManager> listManager;
    private Binding<SmsGuardiansUtils> smsGuardiansUtils;
    private Binding<NetworkUtils> networkUtils;
    private Binding<ToastUtils> toastUtils;
    private Binding<StringsUtils> stringsUtils;
    private Binding<ExecutorService> executorService;
    private Binding<GuardianRemoteClient> guardianClient;
    private Binding<GuardianDao> guardianDao;
    private Binding<ActivityWrapper> activityWrapper;
    private Binding<UserStatusSingleton> mUserStatusSingleton;
    private Binding<ShowDialog> showDialogHelper;
    private Binding<GuardianController.GuardianFragmentListener> guardianFragmentListener;
    private Binding<BaseController> supertype;
    public GuardianController$$InjectAdapter() {
        super("com.calritia.app.bsafe.controllers.GuardianController", "members/com.calritia.app.bsafe.controllers.GuardianController", true, GuardianController.class);
    }
    /**
     * Keys are fully qualified class names; each request names GuardianController as the class
     * requiring the dependency and passes this adapter's class loader so the dependency's own
     * binding can be found.
     */
    @Override
    public void attach(Linker linker) {
        fragment = (Binding<Fragment>) linker.requestBinding("android.support.v4.app.Fragment", GuardianController.class, getClass().getClassLoader());
        guardianModel = (Binding<GuardianModel>) linker.requestBinding("com.calritia.app.bsafe.models.GuardianModel", GuardianController.class, getClass().getClassLoader());
        contactsModel = (Binding<ContactsModel>) linker.requestBinding("com.calritia.app.bsafe.models.ContactsModel", GuardianController.class, getClass().getClassLoader());
        quickActionHelper = (Binding<QuickActionHelper>) linker.requestBinding("com.calritia.app.bsafe.controllers.QuickActionHelper", GuardianController.class, getClass().getClassLoader());
        localBroadcastManager = (Binding<LocalBroadcastManager>) linker.requestBinding("android.support.v4.content.LocalBroadcastManager", GuardianController.class, getClass().getClassLoader());
        preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", GuardianController.class, getClass().getClassLoader());
        guardianUtils = (Binding<GuardianUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GuardianUtils", GuardianController.class, getClass().getClassLoader());
        listManager = (Binding<ListManager>) linker.requestBinding("com.calritia.app.bsafe.util.ListManager", GuardianController.class, getClass().getClassLoader());
        smsGuardiansUtils = (Binding<SmsGuardiansUtils>) linker.requestBinding("com.calritia.app.bsafe.util.SmsGuardiansUtils", GuardianController.class, getClass().getClassLoader());
        networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.calritia.app.bsafe.util.NetworkUtils", GuardianController.class, getClass().getClassLoader());
        toastUtils = (Binding<ToastUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", GuardianController.class, getClass().getClassLoader());
        stringsUtils = (Binding<StringsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", GuardianController.class, getClass().getClassLoader());
        executorService = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", GuardianController.class, getClass().getClassLoader());
        guardianClient = (Binding<GuardianRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.GuardianRemoteClient", GuardianController.class, getClass().getClassLoader());
        guardianDao = (Binding<GuardianDao>) linker.requestBinding("com.calritia.app.bsafe.dao.GuardianDao", GuardianController.class, getClass().getClassLoader());
        activityWrapper = (Binding<ActivityWrapper>) linker.requestBinding("com.calritia.app.bsafe.controllers.ActivityWrapper", GuardianController.class, getClass().getClassLoader());
        mUserStatusSingleton = (Binding<UserStatusSingleton>) linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", GuardianController.class, getClass().getClassLoader());
        showDialogHelper = (Binding<ShowDialog>) linker.requestBinding("com.calritia.app.bsafe.controllers.ShowDialog", GuardianController.class, getClass().getClassLoader());
        // A nested interface is keyed by its binary name with '$', the same form Class.getName
        // returns.
        guardianFragmentListener = (Binding<GuardianController.GuardianFragmentListener>) linker.requestBinding("com.calritia.app.bsafe.controllers.GuardianController$GuardianFragmentListener", GuardianController.class, getClass().getClassLoader());
        // Requested under a members key with two extra flags, so BaseController is never
        // constructed here; only its field injection is reused, letting injectMembers also fill
        // the superclass's fields.
        supertype = (Binding<BaseController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", GuardianController.class, getClass().getClassLoader(), false, true);
    }
    /**
     * Constructor bindings go in the first set and field bindings, including the superclass
     * members binding, in the second; the two sets should mirror exactly what get and
     * injectMembers read, since this is how the graph learns what this binding needs.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(fragment);
        getBindings.add(guardianModel);
        getBindings.add(contactsModel);
        getBindings.add(quickActionHelper);
        injectMembersBindings.add(localBroadcastManager);
        injectMembersBindings.add(preferences);
        injectMembersBindings.add(guardianUtils);
        injectMembersBindings.add(listManager);
        injectMembersBindings.add(smsGuardiansUtils);
        injectMembersBindings.add(networkUtils);
        injectMembersBindings.add(toastUtils);
        injectMembersBindings.add(stringsUtils);
        injectMembersBindings.add(executorService);
        injectMembersBindings.add(guardianClient);
        injectMembersBindings.add(guardianDao);
        injectMembersBindings.add(activityWrapper);
        injectMembersBindings.add(mUserStatusSingleton);
        injectMembersBindings.add(showDialogHelper);
        injectMembersBindings.add(guardianFragmentListener);
        injectMembersBindings.add(supertype);
    }
    /**
     * The constructor runs first and registers the controller as a listener on both models and the
     * quick-action helper, so a callback fired during construction would see the injected fields
     * below still null.
     */
    @Override
    public GuardianController get() {
        GuardianController result = new GuardianController(fragment.get(), guardianModel.get(), contactsModel.get(), quickActionHelper.get());
        injectMembers(result);
        return result;
    }
    /**
     * Each get resolves through that dependency's own binding, so whether a shared or fresh
     * instance arrives is decided there, not here.
     */
    @Override
    public void injectMembers(GuardianController object) {
        object.localBroadcastManager = localBroadcastManager.get();
        object.preferences = preferences.get();
        object.guardianUtils = guardianUtils.get();
        object.listManager = listManager.get();
        object.smsGuardiansUtils = smsGuardiansUtils.get();
        object.networkUtils = networkUtils.get();
        object.toastUtils = toastUtils.get();
        object.stringsUtils = stringsUtils.get();
        object.executorService = executorService.get();
        object.guardianClient = guardianClient.get();
        object.guardianDao = guardianDao.get();
        object.activityWrapper = activityWrapper.get();
        object.mUserStatusSingleton = mUserStatusSingleton.get();
        object.showDialogHelper = showDialogHelper.get();
        object.guardianFragmentListener = guardianFragmentListener.get();
        // Subclass fields are assigned before BaseController's members are injected.
        supertype.injectMembers(object);
    }
}
