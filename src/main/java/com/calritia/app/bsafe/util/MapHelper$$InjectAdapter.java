/*
 * Supplies MapHelper instances to the Dagger object graph: attach asks the Linker for the
 * ListManager and ImageUtils bindings, getDependencies reports both, and get builds a MapHelper
 * from their current values. attach must run before get, because both binding fields stay null
 * until then.
 */
package com.calritia.app.bsafe.util;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MapHelper$$InjectAdapter extends Binding<MapHelper> implements Provider<MapHelper> {
  private Binding<ListManager> mListManager;
  private Binding<ImageUtils> imageHelper;

  public MapHelper$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get call constructs a new
    // MapHelper.
    super("com.calritia.app.bsafe.util.MapHelper", "members/com.calritia.app.bsafe.util.MapHelper", false, MapHelper.class);
  }

  @Override public void attach(Linker linker) {
    mListManager = (Binding<ListManager>) linker.requestBinding("com.calritia.app.bsafe.util.ListManager", MapHelper.class, getClass().getClassLoader());
    imageHelper = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", MapHelper.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mListManager);
    getBindings.add(imageHelper);
  }

  @Override public MapHelper get() {
    MapHelper result = new MapHelper(mListManager.get(), imageHelper.get());
    return result;
  }
}
