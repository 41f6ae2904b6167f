/*
 * Lets Dagger build and fill a ConvertServerGuardiansTask. attach looks up a binding for its
 * GuardianUtils field and a members binding for its BaseSlidingAsyncTask supertype, and
 * getDependencies reports both so the graph can link them. get and injectMembers then set the
 * field and hand the same object to the supertype binding. attach must run before get or
 * injectMembers, because both read the bindings it stores.
 */
package com.calritia.app.bsafe.tasks;

import com.calritia.app.bsafe.util.GuardianUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an injection of members.
 *
 * This binding depends on injection bindings for the given class' members.
 */
public final class ConvertServerGuardiansTask$$InjectAdapter
    extends Binding<ConvertServerGuardiansTask>
    implements Provider<ConvertServerGuardiansTask>, MembersInjector<ConvertServerGuardiansTask> {
  private Binding<GuardianUtils> guardianUtils;

  /**
   * Holds only the supertype's member injection, so it fills inherited fields without building a
   * second object.
   */
  private Binding<BaseSlidingAsyncTask> supertype;

  public ConvertServerGuardiansTask$$InjectAdapter() {
    // The plain key lets the graph provide new tasks. The members/ key lets it inject into tasks
    // created elsewhere. false marks the binding as not a singleton.
    super("com.calritia.app.bsafe.tasks.ConvertServerGuardiansTask", "members/com.calritia.app.bsafe.tasks.ConvertServerGuardiansTask", false, ConvertServerGuardiansTask.class);
  }

  @Override
  public void attach(Linker linker) {
    guardianUtils = (Binding<GuardianUtils>) linker.requestBinding("com.calritia.app.bsafe.util.GuardianUtils", ConvertServerGuardiansTask.class, getClass().getClassLoader());
    supertype = (Binding<BaseSlidingAsyncTask>) linker.requestBinding("members/com.calritia.app.bsafe.tasks.BaseSlidingAsyncTask", ConvertServerGuardiansTask.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(guardianUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConvertServerGuardiansTask get() {
    ConvertServerGuardiansTask result = new ConvertServerGuardiansTask();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConvertServerGuardiansTask object) {
    object.guardianUtils = guardianUtils.get();
    // The subclass field is set first. Then the supertype binding fills the fields declared in
    // BaseSlidingAsyncTask on the same instance.
    supertype.injectMembers(object);
  }

}
