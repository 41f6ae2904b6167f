/*
 * Base binding for the contacts layout, exposing a search field, a RecyclerView list, a hint text,
 * a SideBar from the app's contact screen and a toolbar. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.fragment_contacts. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and the ones that take an Object component are
 * deprecated.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.screen.contact.SideBar;

public abstract class FragmentContactsBinding extends ViewDataBinding {
  @NonNull
  public final SideBar contactsSidebar;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass the already-cast views in this order, each of a different type.
   */
  protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SideBar contactsSidebar,
      TextView hint,
      RecyclerView recyclerView,
      EditText searchEt,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactsSidebar = contactsSidebar;
    this.hint = hint;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root, but the binding still refers to
    // the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is not attached anywhere, so the caller must add it to a
    // view hierarchy.
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, null, false, component);
  }

  public static FragmentContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's tree was inflated from R.layout.fragment_contacts.
    return (FragmentContactsBinding)bind(component, view, R.layout.fragment_contacts);
  }
}
