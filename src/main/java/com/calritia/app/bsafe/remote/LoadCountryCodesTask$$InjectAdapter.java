package com.calritia.app.bsafe.remote;

import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.tasks.BaseAsyncTask;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<InjectedClass>} implementation which satisfies
 * dependencies in addition to performing member injection on the
 * injected instances.  This {@code Binding} is only usable in a
 * {@code Linker} that may supply the dependencies listed below.
 * <p>
 * This {@code Binding} can not inject constructor dependencies.
 */
public final class LoadCountryCodesTask$$InjectAdapter extends Binding<LoadCountryCodesTask>
        implements Provider<LoadCountryCodesTask>,
        MembersInjector<LoadCountryCodesTask> {
    private Binding<UserRemoteClient> userRemoteClient;
    private Binding<Bus> bus;
    private Binding<BaseAsyncTask> supertype;

    public LoadCountryCodesTask$$InjectAdapter() {
        // Not a singleton, so get() builds a new task on every call.
        super("com.calritia.app.bsafe.remote.LoadCountryCodesTask", "members/com.calritia.app.bsafe.remote.LoadCountryCodesTask", false, LoadCountryCodesTask.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.  This will be called at most once.
     */
    @Override
    public void attach(Linker linker) {
        // The binding keys are fully qualified class names and must match what the object graph
        // provides, or linking fails.
        userRemoteClient = (Binding<UserRemoteClient>) linker.requestBinding("com.calritia.app.bsafe.remote.clients.UserRemoteClient", LoadCountryCodesTask.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", LoadCountryCodesTask.class, getClass().getClassLoader());
        // The "members/" key asks for the members injector of BaseAsyncTask, so fields declared
        // there are filled as well.
        supertype = (Binding<BaseAsyncTask>) linker.requestBinding("members/com.calritia.app.bsafe.tasks.BaseAsyncTask", LoadCountryCodesTask.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.  This will be called at most once.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are members injections. The task is created with its no-arg constructor, so it
        // needs no constructor dependencies.
        injectMembersBindings.add(userRemoteClient);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully injected instance.  This method must not be invoked
     * before the injector has finished creating the graph of objects.  In
     * general, applications should use {@code Injector.get} instead of this
     * method.
     */
    @Override
    public LoadCountryCodesTask get() {
        LoadCountryCodesTask result = new LoadCountryCodesTask();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying its dependencies. When using Dagger in Android, this method
     * will be invoked reflectively. This injector does not inject members of
     * any supertypes of the given type; the caller must enumerate each class
     * in the type hierarchy explicitly.
     */
    @Override
    public void injectMembers(LoadCountryCodesTask object) {
        // Assigns the fields directly, so they must stay at least package-visible in
        // LoadCountryCodesTask.
        object.userRemoteClient = userRemoteClient.get();
        object.bus = bus.get();
        // Superclass fields are injected after this class's own fields.
        supertype.injectMembers(object);
    }
}
