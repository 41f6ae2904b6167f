// Part of the stand-in for the android-dagger helper library (com.fizzbuzz.android.dagger, not
// served): the module adapter Dagger 1's compiler would write for InjectingFragmentModule
// (Dagger 1.2.5 reads modules only through such adapters).
package com.fizzbuzz.android.dagger;

import android.support.v4.app.Fragment;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class InjectingFragmentModule$$ModuleAdapter extends ModuleAdapter<InjectingFragmentModule> {
    private static final String[] INJECTS = {};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public InjectingFragmentModule$$ModuleAdapter() {
        super(InjectingFragmentModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
                INCLUDES, false /*complete*/, true /*library*/);
    }

    @Override
    public void getBindings(BindingsGroup map, InjectingFragmentModule module) {
        map.contributeProvidesBinding("android.support.v4.app.Fragment", new ProvideFragmentProvidesAdapter(module));
        map.contributeProvidesBinding("@com.fizzbuzz.android.dagger.InjectingFragmentModule$Fragment()/com.fizzbuzz.android.dagger.Injector",
                new ProvideFragmentInjectorProvidesAdapter(module));
    }

    public static final class ProvideFragmentProvidesAdapter extends ProvidesBinding<Fragment>
            implements Provider<Fragment> {
        private final InjectingFragmentModule module;

        public ProvideFragmentProvidesAdapter(InjectingFragmentModule module) {
            super("android.support.v4.app.Fragment", false, "com.fizzbuzz.android.dagger.InjectingFragmentModule", "provideFragment");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Fragment get() {
            return module.provideFragment();
        }
    }

    public static final class ProvideFragmentInjectorProvidesAdapter extends ProvidesBinding<Injector>
            implements Provider<Injector> {
        private final InjectingFragmentModule module;

        public ProvideFragmentInjectorProvidesAdapter(InjectingFragmentModule module) {
            super("@com.fizzbuzz.android.dagger.InjectingFragmentModule$Fragment()/com.fizzbuzz.android.dagger.Injector",
                    false, "com.fizzbuzz.android.dagger.InjectingFragmentModule", "provideFragmentInjector");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Injector get() {
            return module.provideFragmentInjector();
        }
    }
}
