/*
 * Dagger binding that builds SosCountDownDialog and fills its injected fields. attach looks up
 * bindings by key for StringsUtils, Bus and the InjectingDialogFragment members. Nothing is passed
 * to the constructor, so getDependencies reports all three as members dependencies. get creates
 * the dialog with its no-arg constructor and then runs injectMembers, so attach must have run
 * first or the binding fields are still null.
 */
package com.calritia.app.bsafe.controllers.main.sos;

import com.calritia.app.bsafe.util.StringsUtils;
import com.fizzbuzz.android.dagger.InjectingDialogFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SosCountDownDialog$$InjectAdapter extends Binding<SosCountDownDialog> implements Provider<SosCountDownDialog>, MembersInjector<SosCountDownDialog> {
  private Binding<StringsUtils> mStringsUtils;
  private Binding<Bus> mBus;
  private Binding<InjectingDialogFragment> supertype;

  public SosCountDownDialog$$InjectAdapter() {
    // The third argument is Dagger's singleton flag; false means every get() builds a new dialog.
    super("com.calritia.app.bsafe.controllers.main.sos.SosCountDownDialog", "members/com.calritia.app.bsafe.controllers.main.sos.SosCountDownDialog", false, SosCountDownDialog.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mStringsUtils = (Binding<StringsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", SosCountDownDialog.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SosCountDownDialog.class, getClass().getClassLoader());
    // This asks for the superclass's members key, not a provider, because the dialog only needs
    // the fields InjectingDialogFragment declares filled in on the same object.
    supertype = (Binding<InjectingDialogFragment>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingDialogFragment", SosCountDownDialog.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mStringsUtils);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SosCountDownDialog get() {
    SosCountDownDialog result = new SosCountDownDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SosCountDownDialog object) {
    // Each get() resolves through the linked binding, so the dialog receives whatever instance the
    // graph supplies for these keys.
    object.mStringsUtils = mStringsUtils.get();
    object.mBus = mBus.get();
    // The superclass members are injected after this class's own two fields.
    supertype.injectMembers(object);
  }
}
