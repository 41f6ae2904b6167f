/*
 * Shows the user's plan details, a tappable support address and a way to enter a promo code. After
 * the views are bound, plan text from preferences is split into one list row per line. The promo
 * button opens a dialog with id 143. Its positive click comes back through onDialogPositiveClick,
 * which reads the entered code and calls submitPromo. submitPromo runs off the main thread and
 * sends the code through the remote client. It reports the outcome with showInfoDialog on the UI
 * thread, then signals executionDone and hides the progress dialog.
 */
package com.calritia.app.bsafe.activites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.activites.premiumflow.BaseProgressAndInjectActivity;
import com.calritia.app.bsafe.controllers.main.DialogController;
import com.calritia.app.bsafe.listeners.DialogClickListener;
import com.calritia.app.bsafe.module.AndroidAnnotationModule;
import com.calritia.app.bsafe.remote.clients.PremiumRemoteClient;
import com.calritia.app.bsafe.ui.fragments.dialogs.NoticeDialogFragment;
import com.calritia.app.bsafe.ui.fragments.dialogs.PromoEnterDialogFragment;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;

@EActivity(R.layout.my_plans)
public class MyPlansActivity extends BaseProgressAndInjectActivity implements DialogClickListener {

    private String TAG = MyPlansActivity.class.getSimpleName();
    /**
     * These fields are package-private so the inject adapter in the same package can assign them.
     */
    @Inject
    PreferenceUtils preferences;
    @Inject
    PremiumRemoteClient braintreeClient;
    @Inject
    HttpErrorUtils httpErrorUtils;

    @AfterViews
    public void afterViewsInjected() {
        ListView list = (ListView) findViewById(R.id.list);
        //first load the values, if any
        String[] pars = splitServiceInfo(preferences.getPlanInfo());
        // pars is null when no plan info is stored or it is empty, and the list then gets no
        // adapter. For example, "Basic\nUnlimited calls" gives two rows.
        if (pars != null)
            list.setAdapter(new ArrayAdapter<String>(this, R.layout.bullet_textview_white, pars));

        Spannable serviceAgreementSpan = new SpannableString("help@support.example");
        // The span covers the whole address, so a tap anywhere on it reaches
        // ClickableSpannable.onClick.
        serviceAgreementSpan.setSpan(new ClickableSpannable(), 0, serviceAgreementSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Spannable text = new SpannableString(getString(R.string.my_plan_contact_info_text));

        TextView emailTv = (TextView) findViewById(R.id.my_plan_email_txt);
        emailTv.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Sansation_Bold.ttf"));
        // The contact text and the clickable address are joined with a space. Concatenating them
        // keeps the span on the address.
        emailTv.setText(TextUtils.concat(text, " ", serviceAgreementSpan));
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        emailTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Takes a View so it can serve as a click handler. The same id 143 is given to the dialog and
     * to DialogController, and that id is what onDialogPositiveClick matches to route the entered
     * code.
     */
    public void onPromoCodeClicked(View v) {
        DialogFragment dialog = PromoEnterDialogFragment.newInstance(143);
        DialogController.addIdToDialog(dialog, 143);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, "dialog");
        ft.commit();
    }

    /**
     * Colours the support address and, when tapped, opens an email composer prefilled with the
     * subject and device details.
     */
    private class ClickableSpannable extends ClickableSpan {

        public ClickableSpannable() {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // This sets only the colour and does not call super, so the default link underline is
            // not applied.
            int color = Color.parseColor("#00ccff");
            ds.setColor(color);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Email apps are chosen through this MIME type.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@support.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.my_plan_support_email_subj));
            intent.putExtra(Intent.EXTRA_TEXT, getBodyText());
            try {
                MyPlansActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Returns null for null or empty input; otherwise one element per line. String.split drops
     * trailing empty strings, so a final newline adds no empty row.
     */
    private String[] splitServiceInfo(String info) {
        String[] rv = null;
        if (info != null && !info.isEmpty())
            rv = info.split("\n");
        return rv;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    private String getAppVersion() {
        PackageInfo pInfo = null;
        String s = "";
        // ***** APP VERSION *******
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            s = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return s;
    }

    private String getDeviceVersion() {
        String s = Build.MODEL;
        return s;
    }

    private String getOSVersion() {
        String s = String.valueOf(Build.VERSION.RELEASE);
        return s;
    }

    private String getBodyText() {
        String s = getString(R.string.my_plans_email_text);
        // The resource format string takes three arguments, in this order: app version, device
        // model, OS release.
        String text = String.format(s, getAppVersion(), getDeviceVersion(), getOSVersion());
        return text;
    }

    @Background
    public void submitPromo(String promo) {
        // publishProgress is @UiThread, so calling it from this background method posts the dialog
        // change to the main thread.
        publishProgress(true);
        try {
            // The stored account's full phone number is sent together with the code. This call
            // blocks, which is why the method runs in the background.
            braintreeClient.submitPromoDiscountForExistingUser(preferences.getUserAccount().getFullPhoneNumber(), promo);
            showInfoDialog(getString(R.string.dialog_promo_title_success), getString(R.string.dialog_promo_text_success));
        } catch (HttpClientErrorException e) {
            showInfoDialog(getString(R.string.dialog_info_title_error), httpErrorUtils.getHttpClientErrorExceptionString(e));
        } catch (HttpServerErrorException e) {
            showInfoDialog(getString(R.string.dialog_info_title_error), httpErrorUtils.get500ExceptionString(e));
        } catch (ResourceAccessException e) {
            showInfoDialog(getString(R.string.dialog_info_title_error), httpErrorUtils.getResourceAccessExceptionString(e));
        } catch (RestClientException e) {
            showInfoDialog(getString(R.string.dialog_info_title_error), httpErrorUtils.getStatusXExceptionString(e));
        }
        // Reached after success and after any handled RestClientException, so the listener is told
        // and the progress dialog is hidden in both cases.
        executionDone();
        publishProgress(false);
    }

    @UiThread
    void publishProgress(boolean progress) {
        // Passes this activity as the host for the progress dialog.
        super.publishProgress(progress, this);
    }

    @UiThread
    public void showInfoDialog(String infoTitle, String infoText) {
        DialogFragment dialog = NoticeDialogFragment.newInstance(-1, infoTitle,
                infoText, R.string.dialog_info_button_ok, -1234567, R.layout.fragment_dialog_custom_ok);
        // With id -1, a positive click on this notice that reaches onDialogPositiveClick falls to
        // the default case and does nothing.
        DialogController.addIdToDialog(dialog, -1);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, "dialog");
        ft.commit();
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Bundle.getInt returns 0 when "dialog_id" is absent, so only dialogs carrying 143 trigger
        // a submission.
        int id = getIdFromDialog(dialog);
        switch (id) {
            case 143:
                String promo = getDataFromDialog(dialog);
                submitPromo(promo);
                break;
            default:
                break;
        }

    }

    @Override
    protected List<Object> getModules() {
        // Adds AndroidAnnotationModule to the superclass's module list, which must therefore be
        // mutable.
        List<Object> list = super.getModules();
        list.add(new AndroidAnnotationModule());
        return list;
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        //NO-OP
    }

    public String getDataFromDialog(DialogFragment dialog) {
        // Bundle.getString returns null if "dialog_data" was never set, and that null is passed on
        // to submitPromo.
        return dialog.getArguments().getString("dialog_data");
    }

    public int getIdFromDialog(DialogFragment dialog) {
        return dialog.getArguments().getInt("dialog_id");
    }

    @Override
    public void setMessageTxt(String str) {
        //NO-OP
    }

}
