package com.calritia.app.bsafe.remote;

import com.calritia.app.bsafe.tasks.BaseAsyncTask;
import com.calritia.app.bsafe.util.ProfileUtils;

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
public final class UserUpdateTask$$InjectAdapter extends Binding<UserUpdateTask>
        implements Provider<UserUpdateTask>,
        MembersInjector<UserUpdateTask> {
    private Binding<ProfileUtils> profileUtils;
    private Binding<BaseAsyncTask> supertype;

    public UserUpdateTask$$InjectAdapter() {
        // Not a singleton, so get() returns a new task each time.
        super("com.calritia.app.bsafe.remote.UserUpdateTask", "members/com.calritia.app.bsafe.remote.UserUpdateTask", false, UserUpdateTask.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.  This will be called at most once.
     */
    @Override
    public void attach(Linker linker) {
        // The key must match the fully qualified name under which ProfileUtils is bound in the
        // graph.
        profileUtils = (Binding<ProfileUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ProfileUtils", UserUpdateTask.class, getClass().getClassLoader());
        // The "members/" key requests BaseAsyncTask's members injector, so inherited injected
        // fields are filled too.
        supertype = (Binding<BaseAsyncTask>) linker.requestBinding("members/com.calritia.app.bsafe.tasks.BaseAsyncTask", UserUpdateTask.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.  This will be called at most once.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are members injections. Construction uses the no-arg constructor and needs no
        // dependencies.
        injectMembersBindings.add(profileUtils);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully injected instance.  This method must not be invoked
     * before the injector has finished creating the graph of objects.  In
     * general, applications should use {@code Injector.get} instead of this
     * method.
     */
    @Override
    public UserUpdateTask get() {
        UserUpdateTask result = new UserUpdateTask();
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
    public void injectMembers(UserUpdateTask object) {
        // Direct field assignment requires profileUtils to stay at least package-visible in
        // UserUpdateTask.
        object.profileUtils = profileUtils.get();
        // The superclass members are injected after this class's field.
        supertype.injectMembers(object);
    }
}
