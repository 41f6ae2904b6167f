/*
 * Dagger module that extends the BsafeModule graph so AlarmSettingsActivity can be member-injected
 * with bindings from InjectingActivityModule.
 */
package com.calritia.app.bsafe.module;

import com.calritia.app.bsafe.ui.settings.AlarmSettingsActivity;
import com.fizzbuzz.android.dagger.InjectingActivityModule;

import dagger.Module;

@Module(injects = AlarmSettingsActivity.class, addsTo = BsafeModule.class, includes = InjectingActivityModule.class, complete = false, library = true)
public class AlarmSettingsModule {
}
