/*
 * Runnable that refreshes a guardian screen from a GuardianModel, holding both only through weak
 * references so a queued update doesn't keep them alive. When run, it does nothing if either one
 * has been collected. Otherwise it calls initViews and then passes the model's suggested guardian
 * to the listener, except in builds where BuildConfig.IS_LF is true.
 */
package com.calritia.app.bsafe.controllers;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.controllers.GuardianController.GuardianFragmentListener;
import com.calritia.app.bsafe.domain.GuardianDetails;
import com.calritia.app.bsafe.models.GuardianModel;

import java.lang.ref.WeakReference;

public class UpdateUiRunnable implements Runnable {

    private final String TAG = UpdateUiRunnable.class.getSimpleName();
    private WeakReference<GuardianModel> model;
    private WeakReference<GuardianFragmentListener> fragment;

    public UpdateUiRunnable(GuardianModel model, GuardianFragmentListener fragment) {
        this.model = new WeakReference<GuardianModel>(model);
        this.fragment = new WeakReference<GuardianFragmentListener>(fragment);
    }

    @Override
    public void run() {
        GuardianModel model = this.model.get();
        GuardianFragmentListener fragment = this.fragment.get();

        if (fragment == null || model == null)
            return;

        fragment.initViews();
        if (!BuildConfig.IS_LF) {
            GuardianDetails suggestedContact = model.getSuggestedGuardian();
            fragment.setSuggestedContact(suggestedContact);
        }
    }
}
