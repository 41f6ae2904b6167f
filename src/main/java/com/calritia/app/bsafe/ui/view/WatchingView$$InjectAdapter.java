/*
 * Fills the stringsUtils field of an already constructed WatchingView from the object graph.
 * attach resolves the StringsUtils binding by type name, getDependencies reports it for graph
 * checks, and injectMembers copies its value into the view, so attach must run first.
 */
package com.calritia.app.bsafe.ui.view;

import com.calritia.app.bsafe.util.StringsUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class WatchingView$$InjectAdapter extends Binding<WatchingView> implements MembersInjector<WatchingView> {
  private Binding<StringsUtils> stringsUtils;

  public WatchingView$$InjectAdapter() {
    // The null provide key means this binding can only inject members of existing views, never
    // create one.
    super(null, "members/com.calritia.app.bsafe.ui.view.WatchingView", false, com.calritia.app.bsafe.ui.view.WatchingView.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    stringsUtils = (Binding<StringsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", com.calritia.app.bsafe.ui.view.WatchingView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(stringsUtils);
  }

  @Override
  public void injectMembers(WatchingView object) {
    object.stringsUtils = stringsUtils.get();
  }
}
