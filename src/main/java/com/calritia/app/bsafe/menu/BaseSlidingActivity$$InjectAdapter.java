/*
 * Fills the injected fields of an existing BaseSlidingActivity; it never constructs one. attach
 * looks up bindings for the three injected fields and for the members of SlidingFragmentActivity.
 * getDependencies reports all four as members dependencies. injectMembers assigns the three fields
 * and then passes the same object to the superclass binding, so fields declared higher in the
 * hierarchy are filled as well. attach must run first, since every other method reads the bindings
 * it stores.
 */
package com.calritia.app.bsafe.menu;

import android.app.ActivityManager;

import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link BaseSlidingActivity}'s members.
 */
public final class BaseSlidingActivity$$InjectAdapter extends Binding<BaseSlidingActivity>
    implements MembersInjector<BaseSlidingActivity> {
  private Binding<PreferenceUtils> preferences;
  private Binding<MixPanelUtils> mixpanelUtils;
  private Binding<ActivityManager> activityManager;
  private Binding<SlidingFragmentActivity> supertype;

  public BaseSlidingActivity$$InjectAdapter() {
    // The null provide key means the graph cannot produce this activity through get. Only member
    // injection is offered, which fits an activity that Android creates itself.
    super(null, "members/com.calritia.app.bsafe.menu.BaseSlidingActivity", false, BaseSlidingActivity.class);
  }

  @Override
  public void attach(Linker linker) {
	preferences = (Binding<PreferenceUtils>) linker.requestBinding("com.calritia.app.bsafe.util.PreferenceUtils", BaseSlidingActivity.class, getClass().getClassLoader());
	mixpanelUtils = (Binding<MixPanelUtils>) linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", BaseSlidingActivity.class, getClass().getClassLoader());
	activityManager = (Binding<ActivityManager>) linker.requestBinding("android.app.ActivityManager", BaseSlidingActivity.class, getClass().getClassLoader());
    // This requests the superclass's members key rather than a provide key, so injection walks up
    // the class hierarchy. The first extra flag lets that superclass have no injected members of
    // its own.
    supertype = (Binding<SlidingFragmentActivity>) linker.requestBinding("members/com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity", BaseSlidingActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(mixpanelUtils);
    injectMembersBindings.add(activityManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseSlidingActivity object) {
	object.preferences = preferences.get();
	object.mixpanelUtils = mixpanelUtils.get();
	object.activityManager = activityManager.get();
    // This activity's fields are set before the superclass injector runs. Nothing here reads them
    // in between, so the order only matters if that changes.
    supertype.injectMembers(object);
  }

}
