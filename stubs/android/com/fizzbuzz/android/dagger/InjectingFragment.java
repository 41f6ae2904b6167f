// Stand-in for com.fizzbuzz.android.dagger.InjectingFragment (android-dagger helper library, not served):
// a support-v4 Fragment whose onAttach extends the host activity's Dagger 1 graph (the application's when the
// activity is no Injector) with getModules() (by default an InjectingFragmentModule for this
// fragment) and injects the fragment.
package com.fizzbuzz.android.dagger;

import android.app.Activity;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

public class InjectingFragment extends android.support.v4.app.Fragment implements Injector {

    private ObjectGraph mObjectGraph;

    @Override
    public void onAttach(Activity activity) {
        mObjectGraph = Injections.plus(Injections.parentGraph(activity), getModules());
        inject(this);
        super.onAttach(activity);
    }

    /** A fresh, mutable list: subclasses add their modules to it. */
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<Object>();
        modules.add(new InjectingFragmentModule(this, this));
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
