/*
 * Dagger module that extends the BsafeModule graph so four underscore-suffixed activities can be
 * member-injected with bindings from InjectingActivityModule.
 */
package com.calritia.app.bsafe.module;

import com.calritia.app.bsafe.activites.MyPlansActivity_;
import com.calritia.app.bsafe.activites.premiumflow.BraintreeActivity_;
import com.calritia.app.bsafe.activites.premiumflow.ConfirmIdentityActivity_;
import com.calritia.app.bsafe.activites.premiumflow.CreatePremiumActivity_;
import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.Module;

/**
 * complete = false lets these activities depend on bindings only the parent graph supplies.
 */
@Module(addsTo = BsafeModule.class,
        includes = InjectingActivityModule.class,
        complete = false,
        library = true,
        injects = {BraintreeActivity_.class,
                ConfirmIdentityActivity_.class,
                CreatePremiumActivity_.class,
                MyPlansActivity_.class
        })
public class AndroidAnnotationModule {
}
