// Stand-in for com.fizzbuzz.android.dagger.InjectingFragmentModule (android-dagger helper
// library, not served): the Dagger 1 module an injecting support fragment adds to its graph; it
// provides the android.support.v4.app.Fragment and, qualified @Fragment, the fragment's Injector.
// Its adapter is InjectingFragmentModule$$ModuleAdapter.
package com.fizzbuzz.android.dagger;

import dagger.Module;
import dagger.Provides;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Module(library = true, complete = false)
public class InjectingFragmentModule {

    /** Qualifies the Injector of the fragment (not the activity's or the application's). */
    @Qualifier
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Fragment {
    }

    private final android.support.v4.app.Fragment mFragment;
    private final Injector mInjector;

    public InjectingFragmentModule(android.support.v4.app.Fragment fragment, Injector injector) {
        mFragment = fragment;
        mInjector = injector;
    }

    @Provides
    public android.support.v4.app.Fragment provideFragment() {
        return mFragment;
    }

    @Provides
    @Fragment
    public Injector provideFragmentInjector() {
        return mInjector;
    }
}
