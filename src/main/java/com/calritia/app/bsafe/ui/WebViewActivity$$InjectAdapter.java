/*
 * Dagger binding that builds and fills in a WebViewActivity. attach asks the Linker for the
 * MixPanelUtils binding and for the members binding of InjectingActivity. getDependencies reports
 * both so they get linked. get and injectMembers then set the mixPanelUtils field and let the
 * supertype binding inject the inherited members.
 */
package com.calritia.app.bsafe.ui;

import com.calritia.app.bsafe.util.MixPanelUtils;
import com.fizzbuzz.android.dagger.InjectingActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code @Inject} annotated members on com.calritia.app.bsafe.ui.WebViewActivity.
 */
public final class WebViewActivity$$InjectAdapter extends Binding<WebViewActivity>
    implements Provider<WebViewActivity>, MembersInjector<WebViewActivity> {
  private Binding<MixPanelUtils> mixPanelUtils;
  private Binding<InjectingActivity> supertype;

  public WebViewActivity$$InjectAdapter() {
    // The first key is the provides key and the second is the members-injection key; NOT_SINGLETON
    // means get builds a fresh activity on every call.
    super("com.calritia.app.bsafe.ui.WebViewActivity", "members/com.calritia.app.bsafe.ui.WebViewActivity", NOT_SINGLETON, WebViewActivity.class);
  }

  @Override public void attach(Linker linker) {
    mixPanelUtils = (Binding<MixPanelUtils>)linker.requestBinding("com.calritia.app.bsafe.util.MixPanelUtils", WebViewActivity.class, getClass().getClassLoader());
    supertype = (Binding<InjectingActivity>)linker.requestBinding("members/com.fizzbuzz.android.dagger.InjectingActivity", WebViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mixPanelUtils);
    injectMembersBindings.add(supertype);
  }

  @Override public WebViewActivity get() {
    WebViewActivity result = new WebViewActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(WebViewActivity object) {
    object.mixPanelUtils = mixPanelUtils.get();
    // The activity's own field is set first, then InjectingActivity's members are injected.
    supertype.injectMembers(object);
  }

}
