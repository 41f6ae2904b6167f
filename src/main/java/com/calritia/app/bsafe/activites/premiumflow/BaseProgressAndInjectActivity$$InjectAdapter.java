/*
 * Fills the three injected fields of BaseProgressAndInjectActivity and then chains to the
 * InjectingFragmentActivity members injector. It implements only MembersInjector, not Provider,
 * because the abstract class is never constructed by the graph. The MyPlansActivity adapter
 * reaches this binding through its members key and calls injectMembers on it after setting its own
 * fields. As with other Dagger 1 bindings, attach must run before injectMembers, since the binding
 * fields are null until the Linker supplies them.
 */
package com.calritia.app.bsafe.activites.premiumflow;

import com.calritia.app.bsafe.ui.fragments.IJobListener;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.fizzbuzz.android.dagger.InjectingFragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseProgressAndInjectActivity$$InjectAdapter extends Binding<BaseProgressAndInjectActivity> implements MembersInjector<BaseProgressAndInjectActivity> {
    private Binding<HttpErrorUtils> httpErrorUtils;
    private Binding<IJobListener> jobListener;
    private Binding<StringsUtils> stringsUtils;
    private Binding<InjectingFragmentActivity> supertype;

    public BaseProgressAndInjectActivity$$InjectAdapter() {
        // The provide key is null, so the graph can only inject members into existing instances
        // and never creates this type.
        super(null, "members/com.calritia.app.bsafe.activites.premiumflow.BaseProgressAndInjectActivity", false, BaseProgressAndInjectActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        httpErrorUtils = (Binding<HttpErrorUtils>) linker.requestBinding("com.calritia.app.bsafe.util.HttpErrorUtils", BaseProgressAndInjectActivity.class, getClass().getClassLoader());
        stringsUtils = (Binding<StringsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.StringsUtils", BaseProgressAndInjectActivity.class, getClass().getClassLoader());
        jobListener = (Binding<IJobListener>) linker.requestBinding("com.calritia.app.bsafe.ui.fragments.IJobListener", BaseProgressAndInjectActivity.class, getClass().getClassLoader());


        // Same flags as the subclass adapter: no injections are required from the superclass, and
        // it is treated as a library binding.
        supertype = (Binding<InjectingFragmentActivity>) linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingFragmentActivity", BaseProgressAndInjectActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All bindings are members dependencies; none is needed to construct an instance.
        injectMembersBindings.add(httpErrorUtils);
        injectMembersBindings.add(stringsUtils);
        injectMembersBindings.add(jobListener);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(BaseProgressAndInjectActivity object) {
        object.httpErrorUtils = httpErrorUtils.get();
        object.stringsUtils = stringsUtils.get();
        object.jobListener = jobListener.get();
        // InjectingFragmentActivity's members are injected after this class's fields.
        supertype.injectMembers(object);
    }
}
