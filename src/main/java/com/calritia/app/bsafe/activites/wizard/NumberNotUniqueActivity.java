/*
 * Lets the user pick a country dialing prefix and check their stored phone number again. Country
 * codes are loaded in onStart and arrive as a bus event that fills the prefix spinner and
 * preselects the device's country. The continue button joins the chosen prefix to the stored
 * number and starts a phone check through mTaskFragment. The result comes back through onSuccess
 * or onFailure, which open the next screen or show a toast. Fields marked for injection are filled
 * through the module returned by getModule.
 */
package com.calritia.app.bsafe.activites.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.calritia.app.bsafe.ProfileActivity_;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.activities.EnterPasswordActivity;
import com.calritia.app.bsafe.adapters.PrefixAdapter;
import com.calritia.app.bsafe.domain.Country;
import com.calritia.app.bsafe.domain.PhoneInfo;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.listeners.AsyncCallbackListener;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.remote.LoadCountryCodesTask;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ResourceChecker;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingActivityModule;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class NumberNotUniqueActivity extends BaseAsyncFragmentActivity implements
        AsyncCallbackListener, View.OnClickListener {

    private final String TAG = NumberNotUniqueActivity.class.getSimpleName();

    @Inject
    HttpErrorUtils httpErrorUtils;

    @Inject
    PreferenceUtils preferences;

    @Inject
    ToastUtils toastUtils;

    @Inject
    ResourceChecker mResChecker;

    @Inject
    Bus bus;

    @Inject
    UserRemoteClient userRemoteClient;

    private UserAccount userAccount;

    private PrefixAdapter mAdapter;
    private Spinner spinnerPfx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_not_unique);

        // The account is read once here; onNotUniqueContinueClick dereferences it, so it must be
        // non-null by the time continue is tapped.
        userAccount = preferences.getUserAccount();

        spinnerPfx = (Spinner) findViewById(R.id.not_unique_pfx_spn);
        mAdapter = new PrefixAdapter(this);
        spinnerPfx.setAdapter(mAdapter);

        Button continueBtn = (Button) findViewById(R.id.not_unique_continue_btn);
        continueBtn.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bus.register(this);
        // Registering before starting the task lets the countries event be delivered. The load
        // reruns on every onStart.
        mTaskFragment.startLoadCountryCodesTask();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Subscribe
    public void subscribeCountriesEvent(LoadCountryCodesTask.CountriesEvent event) {
        if (event.isSuccess()) {
            List<Country> countries = event.getCountries();
            mAdapter.addSupportedCountries(countries);

            // select default country according to device settings
            String iso = mResChecker.getCountryIso();
            // -1 means no supported country matches the device ISO, and the spinner then keeps its
            // current selection.
            int index = mAdapter.findPositionByCountryISO(iso);
            if (index != -1) {
                spinnerPfx.setSelection(index);
            }

            mAdapter.notifyDataSetChanged();
        } else {
            toastUtils.showToast(event.getExceptionStr());
        }

    }

    @Override
    public void onSuccess(Object... result) {
        super.onSuccess();
        // Only a PhoneInfo in the first slot is handled; other result types are ignored, and an
        // empty array would throw.
        if (result[0] instanceof PhoneInfo) {
            PhoneInfo info = (PhoneInfo) result[0];
            if (info.isUserExist()) {
                Intent intent = null;

                // An existing, unique user goes on to password entry. An existing user who is not
                // unique stays on this screen, and an unknown user goes to the profile screen.
                // This activity is not finished in any branch.
                if (info.isUniqueUser()) {
                    // Old user
                    intent = new Intent(this, EnterPasswordActivity.class);
                    startActivity(intent);
                } else {
                    // Not unique user: stay here
                    return;
                }
            } else {
                // New user
                Intent intent = new Intent(this, ProfileActivity_.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(Exception e, Object... result) {
        super.onFailure(e);
        if (e instanceof RemoteException) {
            RemoteException remoteEx = (RemoteException) e;
            String err = httpErrorUtils.getRemoteExceptionString(remoteEx);
            toastUtils.showToast(err);
        } else if (e instanceof IOException) {
            // Exceptions other than RemoteException and IOException get no toast here, only the
            // base class handling.
            toastUtils.showToast("IOException");
        }
    }

    private void onNotUniqueContinueClick() {
        TextView tv = (TextView) findViewById(R.id.not_unique_phone_tv);
        // The stored number is shown at click time, not when the screen opens.
        tv.setText(userAccount.getPhoneNumber());
        String prefix = mAdapter.getPrefix(spinnerPfx.getSelectedItemPosition());
        // No separator is added: prefix "39" and number "3331234567" give "393331234567".
        String fullPhoneNumber = prefix + userAccount.getPhoneNumber();
        mTaskFragment.startCheckPhoneAsyncTask(fullPhoneNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.not_unique_continue_btn:
                onNotUniqueContinueClick();
                break;
            default:
                break;
        }

    }

    @Override
    protected Object getModule() {
        // This module adds to BsafeModule, so its bindings extend the application graph for this
        // activity only.
        return new NumberNotUniqueActivityModule();
    }

    @dagger.Module(
            injects = NumberNotUniqueActivity.class,
            includes = InjectingActivityModule.class,
            complete = false,
            library = true,
            addsTo = BsafeModule.class
    )
    public static class NumberNotUniqueActivityModule {

    }
}
