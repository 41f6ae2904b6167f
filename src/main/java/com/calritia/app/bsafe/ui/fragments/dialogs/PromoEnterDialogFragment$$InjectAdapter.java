/*
 * Dagger binding that builds PromoEnterDialogFragment and fills its injected field. attach asks
 * the linker for two bindings: MixPanelUtils by its key, and the members-only binding of
 * InjectingDialogFragment. getDependencies reports both as member-injection dependencies. get
 * constructs the fragment and passes it to injectMembers, which sets mixPanelUtils and then
 * delegates to the superclass binding. attach must run before get or injectMembers, because both
 * binding fields stay null until then.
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
 * Dagger binding that creates {@link PromoEnterDialogFragment} and injects its members.
 */
public final class PromoEnterDialogFragment$$InjectAdapter extends Binding<PromoEnterDialogFragment> implements Provider<PromoEnterDialogFragment>,
		MembersInjector<PromoEnterDialogFragment> {
	private Binding<MixPanelUtils> mixPanelUtils;
	private Binding<InjectingDialogFragment> supertype;

	public PromoEnterDialogFragment$$InjectAdapter() {
		// The first key provides the fragment and the "members/" key injects an existing one;
		// false marks the binding as not a singleton.
		super("com.calritia.app.bsafe.ui.fragments.dialogs.PromoEnterDialogFragment",
				"members/" + "com.calritia.app.bsafe.ui.fragments.dialogs.PromoEnterDialogFragment",
				false,
				PromoEnterDialogFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		mixPanelUtils = (Binding<MixPanelUtils>) linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils",
				PromoEnterDialogFragment.class,
				this.getClass().getClassLoader());
		// The "members/" key requests only field injection for the superclass, so the superclass's
		// own injected fields are filled as well.
		supertype = (Binding<InjectingDialogFragment>) linker.requestBinding("members/" + "com.fizzbuzz.android.dagger.InjectingDialogFragment",
				PromoEnterDialogFragment.class,
				this.getClass().getClassLoader(),
				false,
				true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mixPanelUtils);
		injectMembersBindings.add(supertype);
	}

	@Override
	public PromoEnterDialogFragment get() {
		PromoEnterDialogFragment result = new PromoEnterDialogFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(PromoEnterDialogFragment object) {
		object.mixPanelUtils = mixPanelUtils.get();
		// Sets the subclass field first, then runs the superclass injection on the same object.
		supertype.injectMembers(object);
	}

}
