// Stand-in for com.fizzbuzz.android.dagger.InjectingApplication (android-dagger helper library,
// not served): an Application that builds the root Dagger 1 graph from getModules() in onCreate
// and injects itself.
package com.fizzbuzz.android.dagger;

import android.app.Application;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

public class InjectingApplication extends Application implements Injector {

    private ObjectGraph mObjectGraph;

    @Override
    public void onCreate() {
        mObjectGraph = ObjectGraph.create(getModules().toArray());
        inject(this);
        super.onCreate();
    }

    /** A fresh, mutable list: subclasses add their modules to it. */
    protected List<Object> getModules() {
        return new ArrayList<Object>();
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return mObjectGraph;
    }

    @Override
    public void inject(Object target) {
        Injections.inject(mObjectGraph, target);
    }
}
