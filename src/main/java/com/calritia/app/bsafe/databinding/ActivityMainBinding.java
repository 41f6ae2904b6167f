/*
 * Gives direct references to the views of the main activity layout, whose root is a DrawerLayout,
 * so callers reach the toolbar, both side menus, the banner frame, the guardians image and the
 * navigation host without repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind, which finds each child by id and throws as soon as one is absent. bind can
 * also be called by itself on a tree inflated elsewhere, and every field is set once in the
 * private constructor.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritia.app.bsafe.R;
import com.google.android.material.navigation.NavigationView;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the same DrawerLayout object as drawerLayout, and getRoot returns it to satisfy
   * ViewBinding.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView guardiansIv;

  @NonNull
  public final NavigationView leftMenu;

  @NonNull
  public final FrameLayout navBannerFrame;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final FrameLayout rightMenu;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView guardiansIv, @NonNull NavigationView leftMenu,
      @NonNull FrameLayout navBannerFrame, @NonNull FragmentContainerView navHostFragment,
      @NonNull FrameLayout rightMenu, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.guardiansIv = guardiansIv;
    this.leftMenu = leftMenu;
    this.navBannerFrame = navBannerFrame;
    this.navHostFragment = navHostFragment;
    this.rightMenu = rightMenu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent instead of the new layout root when asked to attach, and bind needs the layout root;
    // the view is added to the parent by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found; views are checked in the listed order and the
    // first miss ends the search.
    missingId: {
      // The root itself is the drawer, so a root of any other type fails here with a
      // ClassCastException rather than the missing-view error below.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.guardians_iv;
      ImageView guardiansIv = ViewBindings.findChildViewById(rootView, id);
      if (guardiansIv == null) {
        break missingId;
      }

      id = R.id.left_menu;
      NavigationView leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.nav_banner_frame;
      FrameLayout navBannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (navBannerFrame == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.right_menu;
      FrameLayout rightMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightMenu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, guardiansIv, leftMenu,
          navBannerFrame, navHostFragment, rightMenu, toolbar);
    }
    // Example: if left_menu is absent, id still holds R.id.left_menu, getResourceName turns it
    // into its package:type/name form, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
