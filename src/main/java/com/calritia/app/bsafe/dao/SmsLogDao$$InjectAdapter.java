/*
 * Supplies SmsLogDao instances to Dagger. attach resolves a binding for DatabaseHelper and a
 * members-injection binding for BaseDao, and getDependencies reports both to the graph. get builds
 * a new SmsLogDao from the helper and then injects BaseDao's members into it. attach must run
 * before get or injectMembers.
 */
package com.calritia.app.bsafe.dao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link SmsLogDao}.
 *
 * @see com.calritia.app.bsafe.dao.SmsLogDao
 */
public final class SmsLogDao$$InjectAdapter extends Binding<SmsLogDao> implements Provider<SmsLogDao>, MembersInjector<SmsLogDao> {
    private Binding<DatabaseHelper> databaseHelper;
    private Binding<BaseDao> supertype;

    public SmsLogDao$$InjectAdapter() {
        // The false third argument makes this binding non-singleton, so each get call constructs a
        // fresh SmsLogDao.
        super("com.calritia.app.bsafe.dao.SmsLogDao", "members/com.calritia.app.bsafe.dao.SmsLogDao", false, SmsLogDao.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("com.calritia.app.bsafe.dao.DatabaseHelper", SmsLogDao.class, getClass().getClassLoader());
        supertype = (Binding<BaseDao>) linker.requestBinding("members/com.calritia.app.bsafe.dao.BaseDao", SmsLogDao.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(databaseHelper);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SmsLogDao get() {
        // The constructor runs first and member injection second, so fields inherited from BaseDao
        // are set on a finished instance.
        SmsLogDao result = new SmsLogDao(databaseHelper.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SmsLogDao object) {
        supertype.injectMembers(object);
    }

}
