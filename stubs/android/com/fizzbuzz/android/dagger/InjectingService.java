// Stand-in for com.fizzbuzz.android.dagger.InjectingService (android-dagger helper library, not
// served): a Service whose onCreate extends the application's Dagger 1 graph with getModules()
// and injects the service.
package com.fizzbuzz.android.dagger;

import android.app.Service;

import dagger.ObjectGraph;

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
}
