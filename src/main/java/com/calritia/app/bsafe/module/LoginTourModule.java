/*
 * Dagger module that extends the BsafeModule graph so LoginTourActivity_ can be member-injected;
 * complete = false allows dependencies that the parent graph supplies.
 */
package com.calritia.app.bsafe.module;

import com.calritia.app.bsafe.activites.wizard.LoginTourActivity_;
import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.Module;

@Module(injects = LoginTourActivity_.class,
        addsTo = BsafeModule.class,
        includes = InjectingActivityModule.class,
        complete = false,
        library = true)
public class LoginTourModule {
}
