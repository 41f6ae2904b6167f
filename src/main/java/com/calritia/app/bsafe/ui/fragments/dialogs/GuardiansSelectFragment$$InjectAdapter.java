/*
 * Tells the dependency-injection linker how to create a GuardiansSelectFragment and fill its
 * imageUtils field. attach resolves the ImageUtils binding and the InjectingDialogFragment members
 * binding. After that, get builds a fragment with the no-argument constructor, and injectMembers
 * sets imageUtils before passing the object to the superclass binding for its own members.
 */
package com.calritia.app.bsafe.ui.fragments.dialogs;

import com.calritia.app.bsafe.util.ImageUtils;
import com.fizzbuzz.android.dagger.InjectingDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Adapter for the class {@link GuardiansSelectFragment}.
 *
 */
public final class GuardiansSelectFragment$$InjectAdapter extends Binding<GuardiansSelectFragment> implements
        Provider<GuardiansSelectFragment>, MembersInjector<GuardiansSelectFragment> {
    /** Adapters for injectable fields. */
    private Binding<ImageUtils> imageUtils;
    /** Adapter for the super class. */
    private Binding<InjectingDialogFragment> supertype;

    /** Creates a new instance of this Binding. */
    public GuardiansSelectFragment$$InjectAdapter() {
        // The plain key is used for provision and the members/ key for field injection; false
        // means a new fragment per get rather than a shared one.
        super("com.calritia.app.bsafe.ui.fragments.dialogs.GuardiansSelectFragment",
                "members/com.calritia.app.bsafe.ui.fragments.dialogs.GuardiansSelectFragment", false,
                GuardiansSelectFragment.class);
    }

    /**
     * {@inheritDoc}
     *
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        imageUtils = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", GuardiansSelectFragment.class, getClass().getClassLoader());
        supertype = (Binding<InjectingDialogFragment>) linker.requestBinding(
                "members/com.fizzbuzz.android.dagger.InjectingDialogFragment", GuardiansSelectFragment.class,
                getClass().getClassLoader(), false, true);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only members dependencies are reported, since construction itself takes no injected
        // arguments.
        injectMembersBindings.add(imageUtils);
        injectMembersBindings.add(supertype);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public GuardiansSelectFragment get() {
        GuardiansSelectFragment result = new GuardiansSelectFragment();
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void injectMembers(GuardiansSelectFragment object) {
        // Requires attach to have run first; until then both bindings are null.
        object.imageUtils = imageUtils.get();
        supertype.injectMembers(object);
    }
}
