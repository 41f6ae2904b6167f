// Stand-in for com.fizzbuzz.android.dagger.InjectingActivity (android-dagger helper library, not served):
// an Activity whose onCreate extends the application's Dagger 1 graph with getModules() (by default an
// InjectingActivityModule for this activity) and injects the activity before super.onCreate.
package com.fizzbuzz.android.dagger;

import android.os.Bundle;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

public class InjectingActivity extends android.app.Activity implements Injector {

    private ObjectGraph mObjectGraph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mObjectGraph = Injections.plus(Injections.applicationGraph(this), getModules());
        inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mObjectGraph = null;
        super.onDestroy();
    }

    /** A fresh, mutable list: subclasses add their modules to it. */
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<Object>();
        modules.add(new InjectingActivityModule(this, this));
        return modules;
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
