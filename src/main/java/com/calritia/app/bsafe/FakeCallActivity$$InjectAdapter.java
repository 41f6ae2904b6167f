package com.calritia.app.bsafe;

import com.calritia.app.bsafe.util.MixPanelUtils;
import com.fizzbuzz.android.dagger.InjectingFragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<FakeCallActivity>} implementation which satisfies Dagger's
 * infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@code
 * {@link com.calritia.app.bsafe.FakeCallActivity()}}.
 * <li>Injecting the annotated fields {@code
 * mixPanelUtils}.
 * <li>Providing instances of {@code FakeCallActivity}.
 * <li>Satisfying the {@link FakeCallActivity} dependencies.
 * <li>Injecting all {@link FakeCallActivity}'s supertype's {@code
 * &#064;Inject}-annotated members.
 * </ul>
 */
public final class FakeCallActivity$$InjectAdapter extends Binding<FakeCallActivity> implements Provider<FakeCallActivity>, MembersInjector<FakeCallActivity>{
  private Binding<MixPanelUtils> mixPanelUtils;
  private Binding<InjectingFragmentActivity> supertype;

  public FakeCallActivity$$InjectAdapter() {
    // These are the provide key and the members key. The instance is not a singleton.
    super("com.calritia.app.bsafe.FakeCallActivity", "members/com.calritia.app.bsafe.FakeCallActivity", false, FakeCallActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The class-name key must match a MixPanelUtils binding in the graph, or linking fails.
    mixPanelUtils = (Binding<MixPanelUtils>)linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", FakeCallActivity.class, getClass().getClassLoader());
    // The "members/" key means only the base class's field injection is used. The flags are
    // mustHaveInjections false and library true.
    supertype = (Binding<InjectingFragmentActivity>)linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingFragmentActivity", FakeCallActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally participate in Dagger's initialization phase.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left empty because the no-arg constructor has no dependencies.
    injectMembersBindings.add(mixPanelUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<FakeCallActivity>}.
   */
  @Override public FakeCallActivity get() {
    // Android constructs activities itself, so a live screen gets only injectMembers.
    FakeCallActivity result = new FakeCallActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<FakeCallActivity>}.
   */
  @Override public void injectMembers(FakeCallActivity object) {
    // mixPanelUtils must stay non-private for this direct assignment. It is set before the base
    // class's members are injected.
    object.mixPanelUtils = mixPanelUtils.get();
    supertype.injectMembers(object);
  }

}
