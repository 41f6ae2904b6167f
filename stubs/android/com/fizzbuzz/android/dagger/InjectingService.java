// Stand-in for com.fizzbuzz.android.dagger.InjectingService (android-dagger helper library, not
// served): a Service whose onCreate extends the application's Dagger 1 graph with getModules()
// and injects the service.
// Its nested InjectingServiceModule (adapter: InjectingService$InjectingServiceModule$$ModuleAdapter) provides
// the android.app.Service to a subclass's graph.
package com.fizzbuzz.android.dagger;

import android.app.Service;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

public abstract class InjectingService extends Service implements Injector {

    private ObjectGraph mObjectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        mObjectGraph = Injections.plus(Injections.applicationGraph(this), getModules());
        inject(this);
    }

    /** A fresh, mutable list: subclasses add their modules to it. */
    protected List<Object> getModules() {
        return new ArrayList<Object>();
    }

    @Override
    public final ObjectGraph getObjectGraph() {
        return mObjectGraph;
    }

    @Override
    public void inject(Object target) {
        Injections.inject(mObjectGraph, target);
    }

    /** The Dagger 1 module a subclass adds to its graph: it provides the service. */
    @Module(library = true, complete = false)
    public static class InjectingServiceModule {

        private final Service mService;
        @SuppressWarnings("unused") // held as the library holds it; nothing here reads it
        private final Injector mInjector;

        public InjectingServiceModule(Service service, Injector injector) {
            mService = service;
            mInjector = injector;
        }

        @Provides
        public Service provideService() {
            return mService;
        }
    }
}
