/*
 * Dagger binding that builds PreferenceUtils: attach must run first to resolve the Context binding
 * through the linker, getDependencies reports that binding, and get constructs a new
 * PreferenceUtils from the resolved Context.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PreferenceUtils$$InjectAdapter extends Binding<PreferenceUtils> implements Provider<PreferenceUtils> {
    private Binding<Context> context;

    public PreferenceUtils$$InjectAdapter() {
        // Arguments are the provide key, the members key, true to mark the binding as a singleton
        // (matching @Singleton on PreferenceUtils), and the required-by class.
        super("com.calritia.app.bsafe.util.PreferenceUtils", "members/com.calritia.app.bsafe.util.PreferenceUtils", true, PreferenceUtils.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", PreferenceUtils.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
    }

    @Override
    public PreferenceUtils get() {
        PreferenceUtils result = new PreferenceUtils(context.get());
        return result;
    }

}
