// Stand-in for com.fizzbuzz.android.dagger.InjectingSupportMapFragment (android-dagger helper
// library, not served): a support-v4 map fragment that injects itself like InjectingFragment, and
// offers the old synchronous getMap(): the fragment's GoogleMap (the Maps stand-in) once its view
// exists, null before.
package com.fizzbuzz.android.dagger;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

public class InjectingSupportMapFragment extends Fragment implements Injector {

    private ObjectGraph mObjectGraph;
    private final GoogleMap mMap = new GoogleMap();

    @Override
    public void onAttach(Activity activity) {
        mObjectGraph = Injections.plus(Injections.parentGraph(activity), getModules());
        inject(this);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public GoogleMap getMap() {
        return getView() == null ? null : mMap;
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
