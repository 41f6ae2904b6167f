/*
 * Declares the history-screen binding: a RecyclerView, a SwipeRefreshLayout and a toolbar from the
 * layout, plus a bindable HistoryViewModel that a generated subclass stores through setViewModel.
 * All inflate and bind overloads target R.layout.fragment_history, and those without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.screen.history.HistoryViewModel;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read through getViewModel; writes go through the abstract setter so the subclass can flag a
   * rebind.
   */
  @Bindable
  protected HistoryViewModel mViewModel;

  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshView,
      Toolbar toolbar) {
    // Passes the component, the root view and the observable-field count to ViewDataBinding before
    // the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

  @Nullable
  public HistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form takes an explicit component; the three-argument version calls it with
    // the default one.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must add the root view to the hierarchy itself.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up for fragment_history and cast to this abstract type.
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
