/*
 * Keeps StatusModel's network state current and mirrors the model's warning flag on an action-bar
 * button. A connectivity broadcast reaches NetworkStateReceiver, which calls setNetworkState. That
 * writes into StatusModel, whose listeners call back into onChange, and onChange toggles the
 * button only while the controller is resumed. checkGpsAndData separately checks network and GPS
 * state and shows a dialog that links to the matching system settings screen. setActionBarView
 * must be called before a change arrives while resumed. dispose unregisters the receiver, so
 * addNetworkStateReceiver must have run before it.
 */
package com.calritia.app.bsafe.controllers.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.listeners.OnChangeListener;
import com.calritia.app.bsafe.models.StatusModel;
import com.calritia.app.bsafe.receivers.NetworkStateReceiver;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.NetworkUtils;
import com.calritia.app.bsafe.util.ResourceChecker;
import com.calritia.app.bsafe.util.UIUtilities;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkGpsController extends BaseController implements AppConstants, NetworkStateReceiver.NetworkStateChangedListener, OnChangeListener<StatusModel> {

    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    private Activity activity;
    private Context context;
    private FragmentController fragmentController;
    private StatusModel statusModel;
    private NetworkStateReceiver networkStateReceiver;
    private NetworkUtils networkUtils;
    private View actionBarView;

    private Dialog mDataGpsDialog;
    private ResourceChecker mResourceChecker;

    @Inject
    public NetworkGpsController(Activity activity, Context context, StatusModel statusModel,
                                FragmentController fragmentController, ResourceChecker resourceChecker,
                                NetworkUtils networkUtils) {
        this.activity = activity;
        this.context = context;
        this.statusModel = statusModel;
        // The controller listens from construction on; dispose removes the listener again.
        statusModel.addListener(this);
        mResourceChecker = resourceChecker;
        this.networkUtils = networkUtils;
        this.fragmentController = fragmentController;
        // The receiver is created once and reused; registering it is a separate step in
        // addNetworkStateReceiver.
        networkStateReceiver = new NetworkStateReceiver(this);
    }

    public void setActionBarView(View actionBarView) {
        this.actionBarView = actionBarView;
    }

    @Override
    public void dispose(){
        super.dispose();
        statusModel.removeListener(this);
        removeNetworkStateReceiver();
    }


    public void checkNetworkState() {
        // Pulls the state now instead of waiting for the next broadcast, for example on start.
        setNetworkState(networkUtils.getCurrentNetworkState());
    }

    @Override
    public void setNetworkState(NetworkInfo.State networkState) {
        // The UI is not touched here; the model notifies its listeners, which leads back to
        // onChange and then to the warning icon.
        statusModel.setNetworkState(networkState);
    }

    public void onStatusModelChange(StatusModel model) {
        // INVISIBLE rather than GONE keeps the button's space, so the action bar layout does not
        // shift when the warning toggles.
        if (model.isSomethingFishy()) {
            setWarningVisibility(View.VISIBLE);
        } else {
            setWarningVisibility(View.INVISIBLE);
        }
    }

    private void setWarningVisibility(int visibility) {
        // Throws if setActionBarView has not been called yet.
        actionBarView.findViewById(R.id.actionbar_third_button).setVisibility(visibility);
    }

    public void addNetworkStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        Log.d(TAG, "registering network receiver");
        // Registered on the injected Context, and removed from the same one in
        // removeNetworkStateReceiver.
        context.registerReceiver(networkStateReceiver, filter);
    }

    public void removeNetworkStateReceiver() {
        Log.d(TAG, "unregistering network receiver");
        context.unregisterReceiver(networkStateReceiver);
    }

    public void dismiss(){
        if (mDataGpsDialog != null && mDataGpsDialog.isShowing()) {
            mDataGpsDialog.dismiss();
        }
    }

    public boolean checkGpsAndData() {
        boolean showDialog = false;
        // For example, data true and gps false gives a dialog built with (true, false) and a
        // return of true; with both true no dialog is shown, false is returned and any open dialog
        // is left alone.
        boolean data = mResourceChecker.isNetworkAvailable();
        boolean gps = mResourceChecker.isGpsAndNetworkProviderEnabled();

        if (!data || !gps) {
            // Closes any dialog still showing so that only one is up at a time.
            if (mDataGpsDialog != null && mDataGpsDialog.isShowing()){
                mDataGpsDialog.dismiss();
                mDataGpsDialog = null;
            }

            // Each listener reads mDataGpsDialog when clicked, so it dismisses whatever dialog the
            // field holds then. Request codes 1 and 2 let the activity tell a return from wireless
            // settings apart from a return from location settings.
            mDataGpsDialog = UIUtilities.getDataGpsNotificationDialog(activity, data, gps, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mDataGpsDialog.dismiss();

                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    activity.startActivityForResult(intent, 1);

                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mDataGpsDialog.dismiss();

                    activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2);

                }
            });
            mDataGpsDialog.show();
            showDialog = true;
        }

        return showDialog;
    }

    public void onTriggerNetworkClick(View v) {
        if (!mResourceChecker.isNetworkAvailable()) {
            fragmentController.showDialogWithId(51);
        } else {
            fragmentController.showDialogWithId(51);
        }
    }

    /**
     * Updates the warning indicator on status changes, but only while resumed.
     */
    @Override
    public void onChange(StatusModel model) {

        // isResumed comes from BaseController; while paused, model changes are logged and dropped,
        // and the icon catches up only on a later change.
        if (!isResumed) {
            Log.e(TAG, "onChange, is not resumed");
            return;
        }
        onStatusModelChange(model);
    }

}
