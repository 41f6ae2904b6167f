package com.calritia.app.bsafe;

import com.calritia.app.bsafe.activites.BaseActivity;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.util.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ForgotPasswordActivity >} implementation which satisfies Dagger's
 * infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@code
 * {@link com.calritia.app.bsafe.ForgotPasswordActivity()}}.
 * <li>Injecting the annotated fields {@code
 * userClient, preferenceUtils}.
 * <li>Providing instances of {@code ForgotPasswordActivity }.
 * <li>Satisfying the {@link ForgotPasswordActivity } dependencies.
 * <li>Injecting all {@link ForgotPasswordActivity }'s supertype's {@code
 * &#064;Inject}-annotated members.
 * </ul>
 */
public final class ForgotPasswordActivity$$InjectAdapter extends Binding<ForgotPasswordActivity> implements Provider<ForgotPasswordActivity>, MembersInjector<ForgotPasswordActivity>{
  private Binding<UserRemoteClient> userClient;
  private Binding<PreferenceUtils> preferenceUtils;
  private Binding<BaseActivity> supertype;

  public ForgotPasswordActivity$$InjectAdapter() {
    // These are the provide key and the members key. The false flag means a new activity instance
    // per provision rather than a singleton.
    super("com.calritia.app.bsafe.ForgotPasswordActivity", "members/com.calritia.app.bsafe.ForgotPasswordActivity", false, ForgotPasswordActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key is the client's fully qualified name. A graph without a matching UserRemoteClient
    // binding fails to link.
    userClient = (Binding<UserRemoteClient>)linker.requestBinding("com.calritia.app.bsafe.remote.clients.UserRemoteClient", ForgotPasswordActivity.class, getClass().getClassLoader());
    preferenceUtils = (Binding<PreferenceUtils>)linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", ForgotPasswordActivity.class, getClass().getClassLoader());
    // Only BaseActivity's field injection is requested, by its "members/" key. The flags are
    // mustHaveInjections false and library true.
    supertype = (Binding<BaseActivity>)linker.requestBinding("members/com.calritia.app.bsafe.activites.BaseActivity", ForgotPasswordActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally participate in Dagger's initialization phase.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed, because construction takes no arguments.
    injectMembersBindings.add(userClient);
    injectMembersBindings.add(preferenceUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<ForgotPasswordActivity >}.
   */
  @Override public ForgotPasswordActivity get() {
    // Android instantiates activities itself, so a running screen only goes through injectMembers.
    ForgotPasswordActivity result = new ForgotPasswordActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<ForgotPasswordActivity >}.
   */
  @Override public void injectMembers(ForgotPasswordActivity object) {
    // userClient and preferenceUtils must stay non-private for these direct writes. They are set
    // before the base class's members.
    object.userClient = userClient.get();
    object.preferenceUtils = preferenceUtils.get();
    supertype.injectMembers(object);
  }

}
