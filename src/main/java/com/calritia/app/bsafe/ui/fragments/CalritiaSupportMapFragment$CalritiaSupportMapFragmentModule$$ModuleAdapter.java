/*
 * Dagger 1 module adapter for CalritiaSupportMapFragmentModule. It lists the member-injection keys
 * the module may serve and the module it includes, and it creates module instances.
 */
package com.calritia.app.bsafe.ui.fragments;

import com.fizzbuzz.android.dagger.InjectingFragmentModule;

import dagger.internal.ModuleAdapter;

/**
 * A {@link ModuleAdapter} implementation for
 * {@link CalritiaSupportMapFragment.CalritiaSupportMapFragmentModule}.
 */
public final class CalritiaSupportMapFragment$CalritiaSupportMapFragmentModule$$ModuleAdapter extends ModuleAdapter<CalritiaSupportMapFragment.CalritiaSupportMapFragmentModule> {
  /**
   * The fragment and the three task classes get their fields from the graph that holds this
   * module; the tasks are fetched through getObjectGraph().get(...).
   */
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.ui.fragments.CalritiaSupportMapFragment", "members/com.calritia.app.bsafe.tasks.GuardianMarkersTask", "members/com.calritia.app.bsafe.tasks.ServerGuardiansTask", "members/com.calritia.app.bsafe.tasks.LocationTask", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * Includes InjectingFragmentModule, so its bindings join the same graph.
   */
  private static final Class<?>[] INCLUDES = { InjectingFragmentModule.class, };
  public CalritiaSupportMapFragment$CalritiaSupportMapFragmentModule$$ModuleAdapter() {
    // complete is true, so every dependency must resolve within this graph and what it adds to.
    // library is false, so unused bindings are reported.
    super(CalritiaSupportMapFragment.CalritiaSupportMapFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, /* complete */ true, /* library */ false);
  }

  @Override
  public CalritiaSupportMapFragment.CalritiaSupportMapFragmentModule newModule() {
    return new CalritiaSupportMapFragment.CalritiaSupportMapFragmentModule();
  }
}
