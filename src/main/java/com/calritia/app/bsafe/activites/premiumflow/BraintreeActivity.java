/*
 * Takes a card number, expiry month, expiry year and CVV in a form built in code, and posts them
 * to the premium client's subscribe call together with the stored account's full phone number. The
 * call runs on a background thread while progress shows. On success the screen finishes. On a REST
 * error the message line shows text that httpErrorUtils picks for that kind of error. Every view
 * change from the background path goes through an @UiThread method, because subscribe runs off the
 * main thread.
 */
package com.calritia.app.bsafe.activites.premiumflow;

import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.app.bsafe.domain.premium.BraintreeForm;
import com.calritia.app.bsafe.module.AndroidAnnotationModule;
import com.calritia.app.bsafe.remote.clients.PremiumRemoteClient;
import com.calritia.app.bsafe.util.PreferenceUtils;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;

/**
 * Upgrade to a paid subscription: the user enters a card (number, expiry month and year, CVV)
 * and the form is posted to the server's subscribe call. The server decides; on success the
 * screen closes and the user status check takes the premium flow on from there, on failure the
 * server's reason is shown.
 */
@EActivity
public class BraintreeActivity extends BaseProgressAndInjectActivity {

	@Inject
	PreferenceUtils preferences;
	@Inject
	PremiumRemoteClient premiumClient;

	/**
	 * Set in buildForm; onSubmit reads all four fields as raw strings, with no checks of their
	 * own.
	 */
	EditText numberEt;
	EditText monthEt;
	EditText yearEt;
	EditText cvvEt;
	TextView messageTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildForm();
	}

	// The views are made here, as there is no layout for AndroidAnnotations to inflate.
	private void buildForm() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		numberEt = field(root, "Card number", 19);
		monthEt = field(root, "MM", 2);
		yearEt = field(root, "YYYY", 4);
		cvvEt = field(root, "CVV", 4);
		messageTxt = new TextView(this);
		root.addView(messageTxt);
		Button submit = new Button(this);
		submit.setText(android.R.string.ok);
		submit.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				onSubmit();
			}
		});
		root.addView(submit);
		setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Each field takes digits only and caps its length, so "MM" holds at most 2 characters and the
	 * card number at most 19. Shorter or empty input still goes through unchanged.
	 */
	private EditText field(LinearLayout root, String hint, int maxLength) {
		EditText et = new EditText(this);
		et.setHint(hint);
		et.setInputType(InputType.TYPE_CLASS_NUMBER);
		et.setFilters(new android.text.InputFilter[] { new android.text.InputFilter.LengthFilter(maxLength) });
		root.addView(et);
		return et;
	}

	void onSubmit() {
		// Clears an earlier error first, so it does not stay on screen during a new attempt.
		setMessageTxt("");
		publishProgress(true);
		subscribe(new BraintreeForm(numberEt.getText().toString(), monthEt.getText().toString(),
				yearEt.getText().toString(), cvvEt.getText().toString()));
	}

	@Background
	void subscribe(BraintreeForm form) {
		try {
			// Posts the form with the account's full phone number; a return without an exception
			// counts as success and closes the screen.
			premiumClient.subscribe(preferences.getUserAccount().getFullPhoneNumber(), form);
			subscribed();
		} catch (HttpClientErrorException e) {
			setMessageTxt(httpErrorUtils.getHttpClientErrorExceptionString(e));
		} catch (HttpServerErrorException e) {
			setMessageTxt(httpErrorUtils.get500ExceptionString(e));
		} catch (ResourceAccessException e) {
			setMessageTxt(httpErrorUtils.getResourceAccessExceptionString(e));
		} catch (RestClientException e) {
			setMessageTxt(httpErrorUtils.getStatusXExceptionString(e));
		}
		// Runs after success as well as after any caught REST error, so the spinner is hidden and
		// executionDone is reported in both cases.
		publishProgress(false);
		executionDone();
	}

	@UiThread
	void subscribed() {
		finish();
	}

	@UiThread
	void publishProgress(boolean progress) {
		super.publishProgress(progress, this);
	}

	@Override
	@UiThread
	public void setMessageTxt(String text) {
		// Calls that arrive before buildForm has made the view change nothing.
		if (messageTxt != null) {
			messageTxt.setText(text);
		}
	}

	@Override
	protected List<Object> getModules() {
		List<Object> list = super.getModules();
		// Adds AndroidAnnotationModule to the modules the base class lists, so this screen's graph
		// can serve its injections.
		list.add(new AndroidAnnotationModule());
		return list;
	}
}
