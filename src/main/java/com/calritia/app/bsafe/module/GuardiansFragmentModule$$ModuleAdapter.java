/*
 * Hands Dagger the metadata of GuardiansFragmentModule as strings and classes, plus one
 * hand-written binding for its provides method. getBindings registers
 * ProvideGuardianFragmentListenerProvidesAdapter; its attach resolves the Fragment binding through
 * the Linker, and its get calls the module's method with that Fragment. attach must run before
 * get, because fragment stays null until linking.
 */
package com.calritia.app.bsafe.module;

import android.support.v4.app.Fragment;

import com.calritia.app.bsafe.controllers.GuardianController;
import com.fizzbuzz.android.dagger.InjectingFragmentModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manuall implementation of the module adapter code that dagger would generate. This class
 * supplies to dagger all of the information provided by the {@link GuardiansFragmentModule}
 * annotation in a form that the internals of Dagger can digest.
 */
public final class GuardiansFragmentModule$$ModuleAdapter extends ModuleAdapter<GuardiansFragmentModule> {
  /**
   * Each key is "members/" plus a class name from the annotation's injects list; both lists hold
   * the same seven classes and must change together.
   */
  private static final String[] INJECTS = {"members/com.calritia.app.bsafe.ui.fragments.GuardiansFragment",
          "members/com.calritia.app.bsafe.controllers.GuardianController",
          "members/com.calritia.app.bsafe.controllers.ActivityWrapper",
          "members/com.calritia.app.bsafe.controllers.ShowDialog",
          "members/com.calritia.app.bsafe.controllers.QuickActionHelper",
          "members/com.calritia.app.bsafe.ui.view.popupmenu.QuickAction",
          "members/com.calritia.app.bsafe.loaders.SuggestedContactsLoader",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {
      InjectingFragmentModule.class,
  };

  public GuardiansFragmentModule$$ModuleAdapter() {
    // complete is false because Fragment is not provided by this module; library true stops Dagger
    // reporting unused bindings.
    super(GuardiansFragmentModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
        INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, GuardiansFragmentModule module) {
    // The key uses the binary name, with '$' before the nested interface, and must match the key
    // that injection sites request or the binding is never found.
    map.contributeProvidesBinding("com.calritia.app.bsafe.controllers.GuardianController$GuardianFragmentListener", new ProvideGuardianFragmentListenerProvidesAdapter(module));
  }

  @Override public GuardiansFragmentModule newModule() {
    return new GuardiansFragmentModule();
  }

  /**
   * A manually implemented {@code @Provides} adapter used by GuardiansFragmentModule.
   */
  public static final class ProvideGuardianFragmentListenerProvidesAdapter extends ProvidesBinding<GuardianController.GuardianFragmentListener> implements Provider<GuardianController.GuardianFragmentListener> {
    private final GuardiansFragmentModule module;
    private Binding<Fragment> fragment;

    public ProvideGuardianFragmentListenerProvidesAdapter(GuardiansFragmentModule module) {
      // The arguments are the provided key, singleton true to match @Singleton, and the module
      // class and method names that Dagger uses in error messages.
      super("com.calritia.app.bsafe.controllers.GuardianController$GuardianFragmentListener", true, "com.calritia.app.bsafe.module.GuardiansFragmentModule", "provideGuardianFragmentListener");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      fragment = (Binding<Fragment>) linker.requestBinding("android.support.v4.app.Fragment", GuardiansFragmentModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(fragment);
    }

    @Override public GuardianController.GuardianFragmentListener get() {
      return module.provideGuardianFragmentListener(fragment.get());
    }
  }
}
