/*
 * Supplies SuggestedContactsLoader instances to a Dagger object graph. attach looks up the
 * bindings for the constructor's Context and for the injected utils field, and getDependencies
 * reports them to the graph. get builds the loader with the resolved Context and then fills its
 * field. attach must run before get or injectMembers, because both read the bindings it stores.
 */
package com.calritia.app.bsafe.loaders;

import android.content.Context;

import com.calritia.app.bsafe.util.SuggestedContactsUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SuggestedContactsLoader}'s constructor with {@code @Inject}.
 */
public final class SuggestedContactsLoader$$InjectAdapter extends Binding<SuggestedContactsLoader>
    implements Provider<SuggestedContactsLoader>, MembersInjector<SuggestedContactsLoader> {
  private Binding<Context> parameter_mContext;
  private Binding<SuggestedContactsUtils> field_suggestedContactsUtils;

  public SuggestedContactsLoader$$InjectAdapter() {
    // The first key lets the graph call get and the "members/" key lets it call injectMembers. The
    // false flag makes this binding not a singleton, so each get builds a new loader.
    super("com.calritia.app.bsafe.loaders.SuggestedContactsLoader", "members/com.calritia.app.bsafe.loaders.SuggestedContactsLoader", false, SuggestedContactsLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    parameter_mContext = (Binding<Context>) linker.requestBinding("android.content.Context", SuggestedContactsLoader.class, getClass().getClassLoader());
    field_suggestedContactsUtils = (Binding<SuggestedContactsUtils>) linker.requestBinding("com.calritia.app.bsafe.util.SuggestedContactsUtils", SuggestedContactsLoader.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The Context is needed to construct the loader, so it is a get dependency, while the utils
    // binding is needed only when the field is filled.
    getBindings.add(parameter_mContext);
    injectMembersBindings.add(field_suggestedContactsUtils);
  }

  @Override
  public SuggestedContactsLoader get() {
    SuggestedContactsLoader result = new SuggestedContactsLoader(parameter_mContext.get());
    // The field is set only after the constructor returns, so the constructor must not touch
    // suggestedContactsUtils.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SuggestedContactsLoader object) {
    object.suggestedContactsUtils = field_suggestedContactsUtils.get();
  }

}
