// Stand-in for com.fizzbuzz.android.dagger.Injector (android-dagger helper library, not served):
// something that owns a Dagger 1 object graph and can inject objects from it.
package com.fizzbuzz.android.dagger;

import dagger.ObjectGraph;

public interface Injector {

    ObjectGraph getObjectGraph();

    void inject(Object target);
}
