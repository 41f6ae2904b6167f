package com.calritia.app.bsafe.util;

import android.content.ContentResolver;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GuardianContentUtils>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the {@code @Inject} constructor {@code GuardianContentUtils()}
 * </ul>
 *
 * Note that injector factories are <em>not</em> necessary to use
 * dependency injection features on your own types--the easiest way to use
 * Dagger is to let it write the glue for you.
 *
 */
public final class GuardianContentUtils$$InjectAdapter extends Binding<GuardianContentUtils> implements Provider<GuardianContentUtils> {
  private Binding<ContentResolver> mContentResolver;

  public GuardianContentUtils$$InjectAdapter() {
    // true marks the binding as a singleton, matching @Singleton on GuardianContentUtils, so the
    // graph reuses one instance.
    super("com.calritia.app.bsafe.util.GuardianContentUtils", "members/com.calritia.app.bsafe.util.GuardianContentUtils", true, GuardianContentUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The ContentResolver is requested by its class-name key, so some module in the graph has to
    // provide it.
    mContentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", GuardianContentUtils.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mContentResolver);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<GuardianContentUtils>}.
   */
  @Override public GuardianContentUtils get() {
    // A plain constructor call; nothing is injected into fields afterwards.
    GuardianContentUtils result = new GuardianContentUtils(mContentResolver.get());
    return result;
  }

}
