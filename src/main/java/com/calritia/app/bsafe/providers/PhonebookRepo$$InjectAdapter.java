/*
 * Builds PhonebookRepo instances for Dagger. attach asks the linker for the ContentResolver
 * binding, getDependencies reports that binding as a dependency of get, and get passes its value
 * to the PhonebookRepo constructor. attach has to run before get, because the field stays null
 * until then.
 */
package com.calritia.app.bsafe.providers;

import android.content.ContentResolver;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that provides PhonebookRepo
 * Constructor dependency: android.content.ContentResolver
 */
public final class PhonebookRepo$$InjectAdapter extends Binding<PhonebookRepo> implements Provider<PhonebookRepo> {

  private Binding<ContentResolver> mContentResolver;

  public PhonebookRepo$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get call builds a new
    // repository.
    super("com.calritia.app.bsafe.providers.PhonebookRepo", "members/com.calritia.app.bsafe.providers.PhonebookRepo", false, PhonebookRepo.class);

  }





  @Override
  public void attach(Linker linker) {
    mContentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", PhonebookRepo.class, getClass().getClassLoader());

  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mContentResolver);

  }


  @Override
  public PhonebookRepo get() {
    PhonebookRepo result = new PhonebookRepo(mContentResolver.get());
    return result;
  }

}
