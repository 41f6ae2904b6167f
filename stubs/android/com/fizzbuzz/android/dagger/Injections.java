// Part of the stand-in for the android-dagger helper library (com.fizzbuzz.android.dagger, not
// served): the graph building the Injecting* classes share.
package com.fizzbuzz.android.dagger;

import android.app.Activity;
import android.content.Context;

import dagger.ObjectGraph;

import java.util.List;

final class Injections {

    private Injections() {
    }

    /** The graph of the first Injector found: the activity, else its application. */
    static ObjectGraph parentGraph(Activity activity) {
        if (activity instanceof Injector) {
            return ((Injector) activity).getObjectGraph();
        }
        return applicationGraph(activity);
    }

    static ObjectGraph applicationGraph(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof Injector)) {
            throw new IllegalStateException("the Application must implement Injector: " + app);
        }
        return ((Injector) app).getObjectGraph();
    }

    static ObjectGraph plus(ObjectGraph parent, List<Object> modules) {
        return modules.isEmpty() ? parent.plus() : parent.plus(modules.toArray());
    }

    static void inject(ObjectGraph graph, Object target) {
        if (graph == null) {
            throw new IllegalStateException("object graph must be assigned prior to calling inject");
        }
        graph.inject(target);
    }
}
