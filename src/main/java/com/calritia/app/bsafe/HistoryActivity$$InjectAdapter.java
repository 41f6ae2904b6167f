/*
 * Dagger 1 binding for HistoryActivity. attach resolves bindings for GuardianDao, HistoryUtils,
 * StatRemoteClient and PreferenceUtils, plus a members-only binding for the InjectingListActivity
 * superclass. getDependencies reports them for linking, and injectMembers assigns the four
 * resolved values to the activity's package-private fields before delegating to the superclass
 * binding. get builds a fresh instance with the no-argument constructor and injects it; attach
 * must have run first, since the binding fields are null until then.
 */
package com.calritia.app.bsafe;

import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.remote.clients.StatRemoteClient;
import com.calritia.app.bsafe.util.HistoryUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingListActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HistoryActivity$$InjectAdapter extends Binding<HistoryActivity>
    implements Provider<HistoryActivity>, MembersInjector<HistoryActivity> {
  private Binding<GuardianDao> mDbManager;
  private Binding<HistoryUtils> historyUtils;
  private Binding<StatRemoteClient> statClient;
  private Binding<PreferenceUtils> preferences;
  private Binding<InjectingListActivity> supertype;

  public HistoryActivity$$InjectAdapter() {
    // Not a singleton, so each call to get returns a new activity. The "members/" key serves
    // requests that only need field injection on an existing instance.
    super("com.calritia.app.bsafe.HistoryActivity", "members/com.calritia.app.bsafe.HistoryActivity", false, HistoryActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mDbManager = (Binding<GuardianDao>) linker.requestBinding("com.calritia.app.bsafe.dao.GuardianDao", HistoryActivity.class, getClass().getClassLoader());
    historyUtils = (Binding<HistoryUtils>) linker.requestBinding("com.calritia.app.bsafe.util.HistoryUtils", HistoryActivity.class, getClass().getClassLoader());
    statClient = (Binding<StatRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.StatRemoteClient", HistoryActivity.class, getClass().getClassLoader());
    preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", HistoryActivity.class, getClass().getClassLoader());
    supertype = (Binding<InjectingListActivity>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingListActivity", HistoryActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(historyUtils);
    injectMembersBindings.add(statClient);
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HistoryActivity get() {
    HistoryActivity result = new HistoryActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HistoryActivity object) {
    object.mDbManager = mDbManager.get();
    object.historyUtils = historyUtils.get();
    object.statClient = statClient.get();
    object.preferences = preferences.get();
    // The superclass binding runs last and injects the fields that InjectingListActivity declares
    // itself.
    supertype.injectMembers(object);
  }

}
