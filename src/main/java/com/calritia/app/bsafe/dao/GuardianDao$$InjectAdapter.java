/*
 * Supplies GuardianDao instances to Dagger's object graph. attach resolves a binding for
 * DatabaseHelper and a members-injection binding for BaseDao, and getDependencies reports both to
 * the graph. get builds a GuardianDao from the helper and then injects BaseDao's members into it.
 * attach must run before get or injectMembers, because both fields stay null until then.
 */
package com.calritia.app.bsafe.dao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link GuardianDao}.
 *
 * @see com.calritia.app.bsafe.dao.GuardianDao
 */
public final class GuardianDao$$InjectAdapter extends Binding<GuardianDao> implements Provider<GuardianDao>, MembersInjector<GuardianDao> {
    private Binding<DatabaseHelper> databaseHelper;
    private Binding<BaseDao> supertype;

    public GuardianDao$$InjectAdapter() {
        // The true third argument marks this binding as a singleton, so the graph reuses one
        // GuardianDao. This matches the @Singleton annotation on the class.
        super("com.calritia.app.bsafe.dao.GuardianDao", "members/com.calritia.app.bsafe.dao.GuardianDao", true, GuardianDao.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("com.calritia.app.bsafe.dao.DatabaseHelper", GuardianDao.class, getClass().getClassLoader());
        // The members/ key asks only for BaseDao's field injection, not for a way to build a
        // BaseDao.
        supertype = (Binding<BaseDao>) linker.requestBinding("members/com.calritia.app.bsafe.dao.BaseDao", GuardianDao.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(databaseHelper);
        injectMembersBindings.add(supertype);
    }

    @Override
    public GuardianDao get() {
        // The constructor runs first and member injection second, so fields inherited from BaseDao
        // are filled in on a finished instance.
        GuardianDao result = new GuardianDao(databaseHelper.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(GuardianDao object) {
        supertype.injectMembers(object);
    }

}
