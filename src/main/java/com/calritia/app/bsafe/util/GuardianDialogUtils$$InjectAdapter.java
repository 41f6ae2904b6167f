package com.calritia.app.bsafe.util;

import com.calritia.app.bsafe.singletons.UserStatusSingleton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GuardianDialogUtils>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the {@code @Inject} constructor {@code GuardianDialogUtils()}
 * </ul>
 *
 * Note that injector factories are <em>not</em> necessary to use
 * dependency injection features on your own types--the easiest way to use
 * Dagger is to let it write the glue for you.
 *
 */
public final class GuardianDialogUtils$$InjectAdapter extends Binding<GuardianDialogUtils> implements Provider<GuardianDialogUtils>, MembersInjector<GuardianDialogUtils> {
  private Binding<UserStatusSingleton> userStatusSingleton;
  private Binding<StringsUtils> stringsUtils;

  public GuardianDialogUtils$$InjectAdapter() {
    // true makes the binding a singleton, matching @Singleton on GuardianDialogUtils.
    super("com.calritia.app.bsafe.util.GuardianDialogUtils", "members/com.calritia.app.bsafe.util.GuardianDialogUtils", true, GuardianDialogUtils.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    userStatusSingleton = (Binding<UserStatusSingleton>) linker.requestBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", GuardianDialogUtils.class, getClass().getClassLoader());
    stringsUtils = (Binding<StringsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", GuardianDialogUtils.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies go into the members set, not the get set, because they are written into
    // fields after construction.
    injectMembersBindings.add(userStatusSingleton);
    injectMembersBindings.add(stringsUtils);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<GuardianDialogUtils>}.
   */
  @Override public GuardianDialogUtils get() {
    GuardianDialogUtils result = new GuardianDialogUtils();
    // The fields are set only after the no-argument constructor returns, so they are still null
    // inside the constructor.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<GuardianDialogUtils>}.
   */
  @Override public void injectMembers(GuardianDialogUtils object) {
    // Direct field assignment requires these fields to stay non-private.
    object.userStatusSingleton = userStatusSingleton.get();
    object.stringsUtils = stringsUtils.get();
  }

}
