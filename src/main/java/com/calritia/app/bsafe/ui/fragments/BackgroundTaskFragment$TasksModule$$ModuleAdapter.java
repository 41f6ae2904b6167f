/*
 * Hands Dagger's runtime the TasksModule metadata without annotation scanning: the INJECTS keys
 * name the six classes in the module's injects list, and the constructor flags repeat its complete
 * = false and library = true.
 */
package com.calritia.app.bsafe.ui.fragments;


import dagger.internal.ModuleAdapter;

/**
 * A manual implementation of the module adapter code that dagger would generate for
 * {@link BackgroundTaskFragment.TasksModule}.
 */
public final class BackgroundTaskFragment$TasksModule$$ModuleAdapter extends ModuleAdapter<BackgroundTaskFragment.TasksModule> {
    private static final String[] INJECTS = {
            "members/com.calritia.app.bsafe.ui.fragments.BackgroundTaskFragment",
            "members/com.calritia.app.bsafe.remote.LoadCountryCodesTask",
            "members/com.calritia.app.bsafe.remote.UserUpdateTask",
            "members/com.calritia.app.bsafe.remote.CreateProfileTask",
            "members/com.calritia.app.bsafe.tasks.ConvertServerGuardiansTask",
            "members/com.calritia.app.bsafe.tasks.InitPremiumViewTask",
    };
    /**
     * Both are empty because the annotation lists no static injections and no includes.
     */
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public BackgroundTaskFragment$TasksModule$$ModuleAdapter() {
        super(BackgroundTaskFragment.TasksModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
                INCLUDES, false /*complete*/, true /*library*/);
    }

    /**
     * Used when the adapter has to build the module itself; the module holds no state, so a fresh
     * instance is enough.
     */
    @Override
    public BackgroundTaskFragment.TasksModule newModule() {
        return new BackgroundTaskFragment.TasksModule();
    }
}
