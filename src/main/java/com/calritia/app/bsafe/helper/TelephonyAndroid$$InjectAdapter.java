/*
 * Dagger binding that builds TelephonyAndroid for the object graph. attach asks the Linker for the
 * Context binding the constructor needs and for the members binding of Telephony. getDependencies
 * reports both bindings. get calls the constructor with the resolved Context and then injects the
 * Telephony members. attach must run before get or injectMembers, because both bindings are null
 * until then.
 */
package com.calritia.app.bsafe.helper;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TelephonyAndroid$$InjectAdapter extends Binding<TelephonyAndroid> implements Provider<TelephonyAndroid>, MembersInjector<TelephonyAndroid> {
  private Binding<Context> ctx;
  private Binding<Telephony> supertype;

  public TelephonyAndroid$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get builds a new
    // TelephonyAndroid.
    super("com.calritia.app.bsafe.helper.TelephonyAndroid", "members/com.calritia.app.bsafe.helper.TelephonyAndroid", false, TelephonyAndroid.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    ctx = (Binding<Context>) linker.requestBinding("android.content.Context", TelephonyAndroid.class, getClass().getClassLoader());
    supertype = (Binding<Telephony>) linker.requestBinding("members/com.calritia.app.bsafe.helper.Telephony", TelephonyAndroid.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(ctx);
    injectMembersBindings.add(supertype);
  }

  @Override public TelephonyAndroid get() {
    // The Context comes from the binding resolved in attach, and the members are injected only
    // after construction.
    TelephonyAndroid result = new TelephonyAndroid(ctx.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(TelephonyAndroid object) {
    supertype.injectMembers(object);
  }

}
