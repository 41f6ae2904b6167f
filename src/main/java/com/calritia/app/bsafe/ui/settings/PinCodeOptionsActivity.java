/*
 * Builds its screen in code, a centred vertical layout with a masked numeric field and an OK
 * button, and compares the entry with the PIN from PreferenceUtils when OK is pressed. The result
 * is set to canceled before anything else, so every way out except a match reports
 * RESULT_CANCELED.
 */
package com.calritia.app.bsafe.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calritia.app.bsafe.util.PreferenceUtils;
import com.fizzbuzz.android.dagger.InjectingActivity;

import javax.inject.Inject;

/**
 * The lock-code check: stopping a running alarm or follow-me while the lock code is on asks for
 * the four-digit PIN here. The right PIN returns RESULT_OK; a wrong one clears the field and asks
 * again; leaving the screen returns RESULT_CANCELED.
 */
public class PinCodeOptionsActivity extends InjectingActivity {

    public static final String EXTRA_PIN_CHECK_ALARM = "com.calritia.bsafe_INTENT_EXTRA_PIN_CHECK_ALARM";
    /**
     * The length filter caps typing at four characters but does not require four; the check is
     * exact string equality, so 12 against a stored 1234 fails.
     */
    static final int PIN_LENGTH = 4;

    @Inject
    PreferenceUtils preferences;

    private EditText mPinField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        mPinField = new EditText(this);
        // A number keypad with the digits masked.
        mPinField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mPinField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        mPinField.setGravity(Gravity.CENTER);
        mPinField.setHint("PIN");
        layout.addView(mPinField);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPin();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    void checkPin() {
        // The stored PIN is on the left, and the field text is compared as typed, with no
        // trimming.
        if (preferences.getPin().equals(mPinField.getText().toString())) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // The screen stays open after a miss; the field is cleared and its error set, with no
            // limit on tries.
            mPinField.setText("");
            mPinField.setError("PIN");
        }
    }
}
