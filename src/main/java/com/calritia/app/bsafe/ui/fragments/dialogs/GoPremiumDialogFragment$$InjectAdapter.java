/*
 * Tells the dependency-injection linker how to build a GoPremiumDialogFragment and fill its
 * injected field. The linker first calls attach, which looks up the bindings for MixPanelUtils and
 * for the InjectingDialogFragment superclass members. Then get creates a fragment with the
 * no-argument constructor and passes it to injectMembers, which sets mixPanelUtils and then hands
 * the object to the superclass binding.
 */
package com.calritia.app.bsafe.ui.fragments.dialogs;

import com.calritia.app.bsafe.util.MixPanelUtils;
import com.fizzbuzz.android.dagger.InjectingDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Adapter for the class {@link GoPremiumDialogFragment}.
 *
 */
public final class GoPremiumDialogFragment$$InjectAdapter extends Binding<GoPremiumDialogFragment> implements
        Provider<GoPremiumDialogFragment>, MembersInjector<GoPremiumDialogFragment> {
    /** Adapters for injectable fields. */
    private Binding<MixPanelUtils> mixPanelUtils;
    /** Adapter for the super class. */
    private Binding<InjectingDialogFragment> supertype;

    /** Creates a new instance of this Binding. */
    public GoPremiumDialogFragment$$InjectAdapter() {
        // The first key serves get and the second, with the members/ prefix, serves injectMembers;
        // false marks the binding as not a singleton, so each get builds a new fragment.
        super("com.calritia.app.bsafe.ui.fragments.dialogs.GoPremiumDialogFragment",
                "members/com.calritia.app.bsafe.ui.fragments.dialogs.GoPremiumDialogFragment", false,
                GoPremiumDialogFragment.class);
    }

    /**
     * {@inheritDoc}
     *
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        mixPanelUtils = (Binding<MixPanelUtils>) linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", GoPremiumDialogFragment.class, getClass().getClassLoader());
        supertype = (Binding<InjectingDialogFragment>) linker.requestBinding(
                "members/com.fizzbuzz.android.dagger.InjectingDialogFragment", GoPremiumDialogFragment.class,
                getClass().getClassLoader(), false, true);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are listed only as members dependencies, because the no-argument
        // constructor used by get needs nothing injected.
        injectMembersBindings.add(mixPanelUtils);
        injectMembersBindings.add(supertype);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public GoPremiumDialogFragment get() {
        GoPremiumDialogFragment result = new GoPremiumDialogFragment();
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void injectMembers(GoPremiumDialogFragment object) {
        // These bindings are null until attach has run, so this must not be called before linking.
        object.mixPanelUtils = mixPanelUtils.get();
        supertype.injectMembers(object);
    }
}
