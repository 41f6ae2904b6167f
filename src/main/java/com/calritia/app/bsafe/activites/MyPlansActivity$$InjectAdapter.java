/*
 * Builds and fills a MyPlansActivity for the Dagger 1 object graph. attach asks the Linker for the
 * bindings of the three injected fields and for the members binding of
 * BaseProgressAndInjectActivity. getDependencies reports all of them, and injectMembers copies one
 * value from each binding into the matching field. get creates the activity with its no-argument
 * constructor and then injects it. attach must run before get or injectMembers, because the
 * binding fields stay null until then.
 */
package com.calritia.app.bsafe.activites;

import com.calritia.app.bsafe.activites.premiumflow.BaseProgressAndInjectActivity;
import com.calritia.app.bsafe.remote.clients.PremiumRemoteClient;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MyPlansActivity$$InjectAdapter extends Binding<MyPlansActivity> implements Provider<MyPlansActivity>, MembersInjector<MyPlansActivity> {
    private Binding<PremiumRemoteClient> braintreeClient;
    private Binding<HttpErrorUtils> httpErrorUtils;
    private Binding<com.calritia.app.bsafe.util.PreferenceUtils> preferences;
    private Binding<BaseProgressAndInjectActivity> supertype;

    public MyPlansActivity$$InjectAdapter() {
        // The first key lets the graph provide the type, the second is its members-injection key,
        // and false marks the binding as not a singleton.
        super("com.calritia.app.bsafe.activites.MyPlansActivity", "members/com.calritia.app.bsafe.activites.MyPlansActivity", false, MyPlansActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        preferences = (Binding<com.calritia.app.bsafe.util.PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", MyPlansActivity.class, getClass().getClassLoader());
        braintreeClient = (Binding<PremiumRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.PremiumRemoteClient", MyPlansActivity.class, getClass().getClassLoader());
        httpErrorUtils = (Binding<HttpErrorUtils>) linker.requestBinding("com.calritia.app.bsafe.util.HttpErrorUtils", MyPlansActivity.class, getClass().getClassLoader());


        // The superclass is requested by its members key, so only its fields get filled. The
        // trailing flags do not require it to have injections of its own and mark it as a library
        // binding.
        supertype = (Binding<BaseProgressAndInjectActivity>) linker.requestBinding("members/com.calritia.app.bsafe.activites.premiumflow.BaseProgressAndInjectActivity", MyPlansActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes to the members set and none to the get set, because the constructor
        // takes no arguments.
        injectMembersBindings.add(preferences);
        injectMembersBindings.add(braintreeClient);
        injectMembersBindings.add(httpErrorUtils);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MyPlansActivity get() {
        MyPlansActivity result = new MyPlansActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MyPlansActivity object) {
        object.preferences = preferences.get();
        object.braintreeClient = braintreeClient.get();
        object.httpErrorUtils = httpErrorUtils.get();
        // Superclass fields are filled after this class's own fields.
        supertype.injectMembers(object);
    }
}
