/*
 * Dagger binding for PhoneStateChangeListener. attach asks the Linker for the Bus binding,
 * getDependencies reports that binding as a dependency of get, and get builds a new listener with
 * the Bus it provides. Dagger must call attach before get, because bus stays null until then.
 */
package com.calritia.app.bsafe.listeners;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates PhoneStateChangeListener with its injected Bus.
 */
public final class PhoneStateChangeListener$$InjectAdapter extends Binding<PhoneStateChangeListener>
        implements Provider<PhoneStateChangeListener> {

    private Binding<Bus> bus;

    public PhoneStateChangeListener$$InjectAdapter() {
        // The true argument marks this binding as a singleton, which matches @Singleton on the
        // class.
        super("com.calritia.app.bsafe.listeners.PhoneStateChangeListener", "members/com.calritia.app.bsafe.listeners.PhoneStateChangeListener",
                true, PhoneStateChangeListener.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker
                .requestBinding("com.squareup.otto.Bus",
                        PhoneStateChangeListener.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Bus is a constructor argument, so it goes into getBindings; injectMembersBindings stays
        // empty because no fields are injected.
        getBindings.add(bus);
    }

    @Override
    public PhoneStateChangeListener get() {
        PhoneStateChangeListener result = new PhoneStateChangeListener(bus.get());
        return result;
    }
}
