/*
 * Screen in the premium sign-up flow where the user picks a security question and types an answer.
 * The spinner is filled from the questions of the selected plan, and each selection is passed back
 * to the adapter. On confirm, the old message is cleared, a progress indicator is shown, and the
 * question and answer are sent to the server on a background thread. On success the user is marked
 * premium, the event is tracked and the main screen opens. On an HTTP or connection error, the
 * error text is shown in the validation TextView.
 */
package com.calritia.app.bsafe.activites.premiumflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.adapters.QuestionsAdapter;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.domain.premium.CompleteSubscriptionForm;
import com.calritia.app.bsafe.menu.SlidingMainActivity;
import com.calritia.app.bsafe.module.AndroidAnnotationModule;
import com.calritia.app.bsafe.remote.clients.PremiumRemoteClient;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;

@EActivity(R.layout.activity_create_premium)
public class CreatePremiumActivity extends BaseProgressAndInjectActivity implements AdapterView.OnItemSelectedListener {

	private final String TAG = CreatePremiumActivity.class.getSimpleName();
	@ViewById(R.id.security_question_spinner)
	Spinner spinner;
	@ViewById(R.id.security_question_answer_et)
	EditText securityAnswerEt;
	@ViewById(R.id.security_question_message_validation_txt)
	TextView messageValidationTxt;

	@Inject
	PremiumRemoteClient premiumClient;
	@Inject
	PreferenceUtils preferences;
	@Inject
	ToastUtils toastUtils;
	@Inject
	UserStatusSingleton userStatusSingleton;
	@Inject
	MixPanelUtils mixPanelUtils;

	private QuestionsAdapter adp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		// The toast appears only when the extra is present and set to true. toastUtils must
		// already be injected at this point, which is why this comes after super.onCreate.
		if (intent != null && intent.hasExtra("com.calritia.bsafe_INTENT_EXTRA_IS_RESTORING_PREMIUM_FLOW")) {
			boolean isResumingFlow = intent.getBooleanExtra("com.calritia.bsafe_INTENT_EXTRA_IS_RESTORING_PREMIUM_FLOW", false);
			if (isResumingFlow) {
				toastUtils.showToast(R.string.security_question_resumed, true);
			}
		}
	}

	@AfterViews
	public void initSpinner() {
		// getInitialPosition on the adapter decides which question is selected first. The listener
		// then reports every later selection back to the same adapter.
		adp = new QuestionsAdapter(this, android.R.layout.simple_spinner_item,
				userStatusSingleton.getSecurityQuestionsForSelectedPlan());
		spinner.setAdapter(adp);
		spinner.setSelection(adp.getInitialPosition());
		spinner.setOnItemSelectedListener(this);
		spinner.setAdapter(adp);
	}

	@Click(R.id.btnConfirm)
	public void onClickConfirm() {
		// Clearing the message first means a message left over from an earlier attempt is not
		// shown while the new request runs.
		resetValidationErrors();
		String question;
		if (spinner.getSelectedItem() != null) {
			question = spinner.getSelectedItem().toString();
		} else {
			// When the spinner has nothing selected, this literal is sent as the question.
			question = "foo";
		}
		// The progress indicator is turned on here, on the UI thread, and submitToServer turns it
		// off when it finishes.
		publishProgress(true);
		submitToServer(question, securityAnswerEt.getText().toString());
	}

	@Background
	public void submitToServer(String question, String answer) {
		UserAccount userAccount = preferences.getUserAccount();
		CompleteSubscriptionForm form = new CompleteSubscriptionForm();
		form.setCodeword(answer);
		form.setQuestion(question);
		try {
			premiumClient.subscribeSafe4(userAccount.getFullPhoneNumber(), form);
			// These three steps run only if subscribeSafe4 returns without throwing, so a failed
			// call never marks the user as premium.
			preferences.setPremiumUser(true);
			mixPanelUtils.confirmSecurityQuestion();
			showInUI_200();
		} catch (HttpClientErrorException e) {
			setMessageTxt(httpErrorUtils.getHttpClientErrorExceptionString(e));
		} catch (HttpServerErrorException e) {
			setMessageTxt(httpErrorUtils.get500ExceptionString(e));
		} catch (ResourceAccessException e) {
			setMessageTxt(httpErrorUtils.getResourceAccessExceptionString(e));
		} catch (RestClientException e) {
			setMessageTxt(httpErrorUtils.getStatusXExceptionString(e));
		}
		// This runs after both success and a caught REST failure. Any exception outside
		// RestClientException skips these two calls.
		publishProgress(false);
		executionDone();
	}

	@UiThread
	public void showInUI_200() {
		// The main screen is told that the user is now premium. This activity is left open.
		Intent intent = new Intent(CreatePremiumActivity.this, SlidingMainActivity.class);
		intent.putExtra("com.calritia.bsafe.INTENT_EXTRA_IS_PREMIUM", true);
		startActivity(intent);
	}

	@UiThread
	public void publishProgress(boolean showProgress) {
		// @UiThread lets the background method call this safely. The work is done by the
		// superclass's two-argument version, with this activity passed in.
		super.publishProgress(showProgress, this);
	}

	private void resetValidationErrors() {
		setMessageTxt("");
	}

	@Override
	@UiThread
	public void setMessageTxt(String string) {
		// Marked @UiThread because submitToServer calls it from its background thread.
		messageValidationTxt.setText(string);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The adapter keeps the selected position, while the spinner still supplies the item that
		// is submitted.
		adp.setSelected(pos);

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	protected List<Object> getModules() {
		// Keeps the superclass's modules and adds AndroidAnnotationModule to the end of the list.
		List<Object> result = super.getModules();
		result.add(new AndroidAnnotationModule());
		return result;
	}

}
