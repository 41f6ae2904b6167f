/*
 * Dagger module that extends the SlidingMainModule graph for the guardians screen: it lets seven
 * classes be member-injected and exposes the injected Fragment as the GuardianFragmentListener.
 */
package com.calritia.app.bsafe.module;

import android.support.v4.app.Fragment;

import com.calritia.app.bsafe.controllers.ActivityWrapper;
import com.calritia.app.bsafe.controllers.GuardianController;
import com.calritia.app.bsafe.controllers.QuickActionHelper;
import com.calritia.app.bsafe.controllers.ShowDialog;
import com.calritia.app.bsafe.loaders.SuggestedContactsLoader;
import com.calritia.app.bsafe.ui.fragments.GuardiansFragment;
import com.calritia.app.bsafe.ui.view.popupmenu.QuickAction;
import com.fizzbuzz.android.dagger.InjectingFragmentModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(addsTo = SlidingMainModule.class,
        injects = { GuardiansFragment.class, 
                    GuardianController.class, 
                    ActivityWrapper.class,
                    ShowDialog.class,
                    QuickActionHelper.class,
                    QuickAction.class,
                    SuggestedContactsLoader.class},
        library = true,
        complete = false,
        includes = InjectingFragmentModule.class)
public class GuardiansFragmentModule {

    @Provides @Singleton
    public GuardianController.GuardianFragmentListener provideGuardianFragmentListener(Fragment fragment){
        // The bound Fragment must be a GuardiansFragment, or the cast throws ClassCastException;
        // because of @Singleton, the graph reuses the first listener returned.
        return (GuardiansFragment)fragment;
    }
}
