// Part of the stand-in for the android-dagger helper library (com.fizzbuzz.android.dagger, not
// served): the module adapter Dagger 1's compiler would write for InjectingService.InjectingServiceModule
// (Dagger 1.2.5 reads modules only through such adapters).
package com.fizzbuzz.android.dagger;

import android.app.Service;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class InjectingService$InjectingServiceModule$$ModuleAdapter
        extends ModuleAdapter<InjectingService.InjectingServiceModule> {
    private static final String[] INJECTS = {};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public InjectingService$InjectingServiceModule$$ModuleAdapter() {
        super(InjectingService.InjectingServiceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
                INCLUDES, false /*complete*/, true /*library*/);
    }

    @Override
    public void getBindings(BindingsGroup map, InjectingService.InjectingServiceModule module) {
        map.contributeProvidesBinding("android.app.Service", new ProvideServiceProvidesAdapter(module));
    }

    public static final class ProvideServiceProvidesAdapter extends ProvidesBinding<Service>
            implements Provider<Service> {
        private final InjectingService.InjectingServiceModule module;

        public ProvideServiceProvidesAdapter(InjectingService.InjectingServiceModule module) {
            super("android.app.Service", false, "com.fizzbuzz.android.dagger.InjectingService$InjectingServiceModule", "provideService");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Service get() {
            return module.provideService();
        }
    }
}
