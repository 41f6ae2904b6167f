/*
 * Dagger 1 binding for HistoryDetailsActivity. attach resolves a GuardianDao binding and a
 * members-only binding for the InjectingActivity superclass, and getDependencies reports both for
 * linking. injectMembers sets guardianDao and then lets the superclass binding inject its own
 * fields. get creates a new, non-singleton instance and injects it; it depends on attach having
 * run first, so that neither binding field is null.
 */
package com.calritia.app.bsafe;

import com.calritia.app.bsafe.dao.GuardianDao;
import com.fizzbuzz.android.dagger.InjectingActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HistoryDetailsActivity$$InjectAdapter extends Binding<HistoryDetailsActivity>
    implements Provider<HistoryDetailsActivity>, MembersInjector<HistoryDetailsActivity> {
  private Binding<GuardianDao> guardianDao;
  private Binding<InjectingActivity> supertype;

  public HistoryDetailsActivity$$InjectAdapter() {
    super("com.calritia.app.bsafe.HistoryDetailsActivity", "members/com.calritia.app.bsafe.HistoryDetailsActivity", false, HistoryDetailsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    guardianDao = (Binding<GuardianDao>) linker.requestBinding("com.calritia.app.bsafe.dao.GuardianDao", HistoryDetailsActivity.class, getClass().getClassLoader());
    supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingActivity", HistoryDetailsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(guardianDao);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HistoryDetailsActivity get() {
    HistoryDetailsActivity result = new HistoryDetailsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HistoryDetailsActivity object) {
    // This class's own field is set first; the superclass binding then fills the fields that
    // InjectingActivity declares.
    object.guardianDao = guardianDao.get();
    supertype.injectMembers(object);
  }

}
