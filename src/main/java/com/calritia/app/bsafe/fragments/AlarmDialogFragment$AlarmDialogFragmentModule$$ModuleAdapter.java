/*
 * Dagger module adapter for AlarmDialogFragmentModule. It lists the two types the module may
 * inject and pulls in InjectingFragmentModule. It also contributes one binding that gets a Handler
 * by calling provideHandler on the module instance.
 */
package com.calritia.app.bsafe.fragments;

import android.os.Handler;

import com.fizzbuzz.android.dagger.InjectingFragmentModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AlarmDialogFragment$AlarmDialogFragmentModule$$ModuleAdapter extends ModuleAdapter<AlarmDialogFragment.AlarmDialogFragmentModule> {
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.fragments.AlarmDialogFragment", "members/com.calritia.app.bsafe.fragments.AlarmDialogFragment$SafetyModeSessionContentObserver", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { InjectingFragmentModule.class, };

  public AlarmDialogFragment$AlarmDialogFragmentModule$$ModuleAdapter() {
    // The flags mirror the module annotation: it is not an override, it is incomplete so missing
    // bindings come from the graph it joins, and it is a library so unused bindings are not
    // reported.
    super(AlarmDialogFragment.AlarmDialogFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public AlarmDialogFragment.AlarmDialogFragmentModule newModule() {
    return new AlarmDialogFragment.AlarmDialogFragmentModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, AlarmDialogFragment.AlarmDialogFragmentModule module) {
    bindings.contributeProvidesBinding("android.os.Handler", new ProvideHandlerProvidesAdapter(module));
  }

  /**
   * Provides a Dagger binding to the {@link AlarmDialogFragment.AlarmDialogFragmentModule#provideHandler}.
   */
  public static final class ProvideHandlerProvidesAdapter extends ProvidesBinding<Handler> implements Provider<Handler> {
    private final AlarmDialogFragment.AlarmDialogFragmentModule module;

    public ProvideHandlerProvidesAdapter(AlarmDialogFragment.AlarmDialogFragmentModule module) {
      // true marks the Handler binding as a singleton, matching @Singleton on provideHandler; the
      // last two arguments name the module and the method that supply the value.
      super("android.os.Handler", true, "com.calritia.app.bsafe.fragments.AlarmDialogFragment.AlarmDialogFragmentModule", "provideHandler");
      this.module = module;
      // A library binding may go unused in the graph without failing validation.
      setLibrary(true);
    }

    @Override
    public Handler get() {
      return module.provideHandler();
    }
  }
}
