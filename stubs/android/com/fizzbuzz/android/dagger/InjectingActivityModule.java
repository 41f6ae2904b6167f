// Stand-in for com.fizzbuzz.android.dagger.InjectingActivityModule (android-dagger helper
// library, not served): the Dagger 1 module an injecting activity adds to its graph; it provides
// the android.app.Activity. Its adapter is InjectingActivityModule$$ModuleAdapter.
package com.fizzbuzz.android.dagger;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module(library = true, complete = false)
public class InjectingActivityModule {

    private final Activity mActivity;
    @SuppressWarnings("unused") // held as the library holds it; nothing here reads it
    private final Injector mInjector;

    public InjectingActivityModule(Activity activity, Injector injector) {
        mActivity = activity;
        mInjector = injector;
    }

    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
