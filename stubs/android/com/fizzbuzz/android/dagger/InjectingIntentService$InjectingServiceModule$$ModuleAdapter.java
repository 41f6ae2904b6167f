// Part of the stand-in for the android-dagger helper library (com.fizzbuzz.android.dagger, not
// served): the module adapter Dagger 1's compiler would write for InjectingIntentService.InjectingServiceModule
// (Dagger 1.2.5 reads modules only through such adapters).
package com.fizzbuzz.android.dagger;

import android.app.Service;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class InjectingIntentService$InjectingServiceModule$$ModuleAdapter
        extends ModuleAdapter<InjectingIntentService.InjectingServiceModule> {
    private static final String[] INJECTS = {};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public InjectingIntentService$InjectingServiceModule$$ModuleAdapter() {
        super(InjectingIntentService.InjectingServiceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
                INCLUDES, false /*complete*/, true /*library*/);
    }

    @Override
    public void getBindings(BindingsGroup map, InjectingIntentService.InjectingServiceModule module) {
        map.contributeProvidesBinding("android.app.Service", new ProvideServiceProvidesAdapter(module));
    }

    public static final class ProvideServiceProvidesAdapter extends ProvidesBinding<Service>
            implements Provider<Service> {
        private final InjectingIntentService.InjectingServiceModule module;

        public ProvideServiceProvidesAdapter(InjectingIntentService.InjectingServiceModule module) {
            super("android.app.Service", false, "com.fizzbuzz.android.dagger.InjectingIntentService$InjectingServiceModule", "provideService");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Service get() {
            return module.provideService();
        }
    }
}
