// Part of the stand-in for the android-dagger helper library (com.fizzbuzz.android.dagger, not
// served): the module adapter Dagger 1's compiler would write for InjectingActivityModule
// (Dagger 1.2.5 reads modules only through such adapters).
package com.fizzbuzz.android.dagger;

import android.app.Activity;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class InjectingActivityModule$$ModuleAdapter extends ModuleAdapter<InjectingActivityModule> {
    private static final String[] INJECTS = {};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public InjectingActivityModule$$ModuleAdapter() {
        super(InjectingActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
                INCLUDES, false /*complete*/, true /*library*/);
    }

    @Override
    public void getBindings(BindingsGroup map, InjectingActivityModule module) {
        map.contributeProvidesBinding("android.app.Activity", new ProvideActivityProvidesAdapter(module));
    }

    public static final class ProvideActivityProvidesAdapter extends ProvidesBinding<Activity>
            implements Provider<Activity> {
        private final InjectingActivityModule module;

        public ProvideActivityProvidesAdapter(InjectingActivityModule module) {
            super("android.app.Activity", false, "com.fizzbuzz.android.dagger.InjectingActivityModule", "provideActivity");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Activity get() {
            return module.provideActivity();
        }
    }
}
