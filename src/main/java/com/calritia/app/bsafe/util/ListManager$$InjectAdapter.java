/*
 * Dagger binding that builds a fresh ListManager through its constructor. attach looks up the
 * Context, ContentResolver and ImageUtils bindings by key, and getDependencies reports all three
 * as constructor dependencies. get then asks each binding for its value and passes them to the
 * constructor in that order.
 */
package com.calritia.app.bsafe.util;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ListManager}'s constructor.
 */
public final class ListManager$$InjectAdapter extends Binding<ListManager> implements Provider<ListManager> {
  private Binding<Context> mContext;
  private Binding<ContentResolver> contentResolver;
  private Binding<ImageUtils> imageHelper;

  public ListManager$$InjectAdapter() {
    // Flagged NOT_SINGLETON, so each get call returns a new ListManager rather than one shared
    // instance.
    super("com.calritia.app.bsafe.util.ListManager", "members/com.calritia.app.bsafe.util.ListManager", NOT_SINGLETON, ListManager.class);
  }

  @Override public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", ListManager.class, getClass().getClassLoader());
    contentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", ListManager.class, getClass().getClassLoader());
    imageHelper = (Binding<ImageUtils>) linker.requestBinding("com.calritia.app.bsafe.util.ImageUtils", ListManager.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mContext);
    getBindings.add(contentResolver);
    getBindings.add(imageHelper);
  }

  @Override public ListManager get() {
    // Argument order must match the ListManager constructor: context, resolver, then image helper.
    ListManager result = new ListManager(mContext.get(), contentResolver.get(), imageHelper.get());
    return result;
  }
}
