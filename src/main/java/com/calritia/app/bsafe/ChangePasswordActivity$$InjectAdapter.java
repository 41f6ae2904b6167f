package com.calritia.app.bsafe;

import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ChangePasswordActivity >} implementation which satisfies Dagger's
 * infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@code
 * {@link com.calritia.app.bsafe.ChangePasswordActivity()}}.
 * <li>Injecting the annotated fields {@code
 * preferences, toastUtils, stringsUtils}.
 * <li>Providing instances of {@code ChangePasswordActivity }.
 * <li>Satisfying the {@link ChangePasswordActivity } dependencies.
 * <li>Injecting all {@link ChangePasswordActivity }'s supertype's {@code
 * &#064;Inject}-annotated members.
 * </ul>
 */
public final class ChangePasswordActivity$$InjectAdapter extends Binding<ChangePasswordActivity> implements Provider<ChangePasswordActivity>, MembersInjector<ChangePasswordActivity>{
  private Binding<PreferenceUtils> preferences;
  private Binding<ToastUtils> toastUtils;
  private Binding<StringsUtils> stringsUtils;
  private Binding<BaseAsyncFragmentActivity > supertype;

  public ChangePasswordActivity$$InjectAdapter() {
    // The first key is the provide key and the second is the members key. false means instances
    // are not singletons.
    super("com.calritia.app.bsafe.ChangePasswordActivity", "members/com.calritia.app.bsafe.ChangePasswordActivity", false, ChangePasswordActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Each key is a fully qualified class name and must match a binding somewhere in the graph, or
    // linking fails. ChangePasswordActivity is given as the requester for that lookup.
    preferences = (Binding<PreferenceUtils>)linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", ChangePasswordActivity.class, getClass().getClassLoader());
    toastUtils = (Binding<ToastUtils>)linker.requestBinding("com.calritia.app.bsafe.util.ToastUtils", ChangePasswordActivity.class, getClass().getClassLoader());
    stringsUtils = (Binding<StringsUtils>)linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", ChangePasswordActivity.class, getClass().getClassLoader());
    // This is requested by its "members/" key, so only field injection is used from the base
    // class, never its construction. The final flags are mustHaveInjections false and library
    // true.
    supertype = (Binding<BaseAsyncFragmentActivity >)linker.requestBinding("members/com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity", ChangePasswordActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally participate in Dagger's initialization phase.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed; getBindings stays empty because the no-arg constructor
    // needs nothing.
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(toastUtils);
    injectMembersBindings.add(stringsUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<ChangePasswordActivity >}.
   */
  @Override public ChangePasswordActivity get() {
    // Android creates activities itself, so for a running screen only injectMembers applies to it.
    ChangePasswordActivity result = new ChangePasswordActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<ChangePasswordActivity >}.
   */
  @Override public void injectMembers(ChangePasswordActivity object) {
    // The fields are assigned directly. They must stay non-private in ChangePasswordActivity for
    // this class in the same package to reach them.
    object.preferences = preferences.get();
    object.toastUtils = toastUtils.get();
    object.stringsUtils = stringsUtils.get();
    // The subclass fields are set first, then the base class's @Inject members.
    supertype.injectMembers(object);
  }

}
