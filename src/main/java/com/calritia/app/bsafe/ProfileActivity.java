/*
 * Profile form screen that creates an account, or, when the edit extra is set, updates the saved
 * one. afterViews fills the fields from the saved account, from a Facebook account passed in the
 * intent, or from device data. onStart loads country codes, and when they arrive over the event
 * bus a prefix is selected in the spinner. The button runs createUpdateProfile, which saves any
 * chosen photo and then either validates the full form and starts the create task, or runs lighter
 * checks and starts the update task; onSuccess and onFailure report the outcome. The photo comes
 * from the camera or a picker through onActivityResult and is kept in the photo field across state
 * restores.
 */
package com.calritia.app.bsafe;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calritia.app.bsafe.activites.BaseAsyncFragmentActivity;
import com.calritia.app.bsafe.adapters.PrefixAdapter;
import com.calritia.app.bsafe.domain.Country;
import com.calritia.app.bsafe.domain.FacebookUserAccount;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.helper.EmailHelper;
import com.calritia.app.bsafe.helper.ImageUploadHelper;
import com.calritia.app.bsafe.listeners.AsyncCallbackListener;
import com.calritia.app.bsafe.menu.SlidingMainActivity;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.remote.CreateProfileTask;
import com.calritia.app.bsafe.remote.LoadCountryCodesTask;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.UserUpdateTask;
import com.calritia.app.bsafe.ui.WebViewActivity;
import com.calritia.app.bsafe.util.ContextUtils;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ResourceChecker;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingActivityModule;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.auth.AuthenticationException;

@EActivity(R.layout.activity_create_profile)
public class ProfileActivity extends BaseAsyncFragmentActivity implements View.OnFocusChangeListener,
    AsyncCallbackListener {
  private final String TAG = ProfileActivity.class.getSimpleName();

  @Inject
  Context context;

  @Inject
  PreferenceUtils preferenceUtils;

  @Inject
  ContextUtils contextUtils;

  @Inject
  ImageUtils imageHelper;

  @Inject
  ResourceChecker mResChecker;

  @Inject
  ToastUtils toastUtils;

  @Inject
  HttpErrorUtils httpErrorUtils;

  @Inject
  TelephonyManager tMgr;

  @Inject
  InputMethodManager imm;

  @Inject
  Bus bus;

  /**
   * View fields are bound by id before afterViews runs, so they can't be used any earlier.
   */
  @ViewById(R.id.terms_and_service)
  LinearLayout termsService;

  @ViewById(R.id.create_profile_confirm_password_edit_text)
  EditText mConfirmPassword;

  @ViewById(R.id.create_profile_confirm_password_layout)
  LinearLayout mConfirmPasswordLt;

  @ViewById(R.id.create_profile_confirm_phone_layout)
  LinearLayout mConfirmPhoneLt;

  @ViewById(R.id.create_profile_button)
  Button mCreateBotton;

  @ViewById(R.id.create_profile_phone_number_confirm_edit_text)
  EditText mConfirmPhoneNumber;

  @ViewById(R.id.create_profile_first_name_edit_text)
  EditText mFirstName;

  @ViewById(R.id.create_profile_last_name_edit_text)
  EditText mLastName;

  @ViewById(R.id.create_profile_phone_number_edit_text)
  EditText mPhoneNumber;

  @ViewById(R.id.create_profile_password_edit_text)
  EditText mPassword;

  @ViewById(R.id.create_profile_phone_number_spinner)
  Spinner mPhonePrefix;

  @ViewById(R.id.create_profile_phone_number_confirm_spinner)
  Spinner mConfirmPhonePrefix;

  @ViewById(R.id.create_profile_email_adress_edit_text)
  EditText mEmail;

  @ViewById(R.id.create_profile_gender_rg)
  RadioGroup mGenderRg;

  @ViewById(R.id.create_profile_imageview)
  ImageView mPhotoBtn;

  /**
   * Facebook id and access token, set only by initFromFacebook and sent in place of a password
   * when fromFacebook is true.
   */
  private String fbId;

  private String fbToken;

  /**
   * One adapter backs both prefix spinners, so adding countries updates both lists at once.
   */
  private PrefixAdapter mAdapter;

  /**
   * Account read from preferences in afterViews; it supplies the prefilled phone number and, in
   * edit mode, the initial field values.
   */
  private UserAccount mSavedUserAccount;

  /**
   * Latest chosen or captured photo; null until the user picks one, and cropped and saved as the
   * profile image when the form is submitted.
   */
  private Bitmap photo;


  @AfterViews
  public void afterViews() {
    // Listeners and the terms link are set up before any field text is filled.
    initViewMembers();
    mSavedUserAccount = preferenceUtils.getUserAccount();
    // The saved account must be read before the adapter is built, because its country code is
    // passed to the adapter's constructor.
    mAdapter = new PrefixAdapter(this, mSavedUserAccount.getCountryCode());
    mPhonePrefix.setAdapter(mAdapter);
    mConfirmPhonePrefix.setAdapter(mAdapter);

    // Edit mode hides the confirmation row, so isPhoneTheSame and isCountryCodeTheSame then treat
    // the phone as confirmed.
    if (isEditMode()) {
      mConfirmPhoneLt.setVisibility(View.GONE);
      initEditMode();
    } else {
      // Create mode starts with the confirmation row hidden, prefills the saved number and swaps
      // the standard header for the welcome header.
      mConfirmPhoneLt.setVisibility(View.GONE);
      mPhoneNumber.setText(mSavedUserAccount.getPhoneNumber());
      findViewById(R.id.create_profile_bsafe_header).setVisibility(View.GONE);
      findViewById(R.id.create_profile_header_welcome).setVisibility(View.VISIBLE);
      findViewById(R.id.create_profile_header).setVisibility(View.VISIBLE);

      // Shows the confirmation row unless the saved number matches the number on the device.
      if (!isEnteredPhoneTheSameAsOnDevice(mSavedUserAccount.getPhoneNumber())) {
        mConfirmPhoneLt.setVisibility(View.VISIBLE);
      }

      if (fromFacebook()) {
        FacebookUserAccount account =
            getIntent().getParcelableExtra("com.calritia.bsafe.EXTRA_FACEBOOK_ACCOUNT");
        initFromFacebook(account);
      } else {
        // Without Facebook data the email is taken from device accounts; each account whose name
        // matches the email pattern overwrites the field, so the last match wins.
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(context).getAccounts();
        for (Account account : accounts) {
          if (emailPattern.matcher(account.name).matches()) {
            String possibleEmail = account.name;
            mEmail.setText(possibleEmail);
          }
        }
      }
    }
    // Runs in every mode, after the fields have been filled.
    setProfileImage();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registered only while the activity is started, so a countries event posted while it is
    // stopped never reaches subscribeCountriesEvent.
    bus.register(this);
    if (!isEditMode()) {
      // Country codes are fetched only when creating a profile; edit mode disables the prefix
      // spinner and loads no list.
      mTaskFragment.startLoadCountryCodesTask();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    bus.unregister(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keeps the picked photo across recreation; onRestoreInstanceState reads it back under the
    // same key.
    outState.putParcelable("bitmap", photo);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // The restored bitmap is corrected for orientation using the last image path and redrawn with
    // a rounded border, as after a camera capture.
    photo = savedInstanceState.getParcelable("bitmap");
    if (photo != null) {
      String lastImage = imageHelper.getLastImage();
      Bitmap rotatedImage = imageHelper.rotateIfWrongAr(lastImage, photo);
      Bitmap photoimg = imageHelper.getRoundedCornerBitmapWithBorder(rotatedImage);
      mPhotoBtn.setImageBitmap(photoimg);
    }
  }

  private void initFromFacebook(FacebookUserAccount account) {
    // A missing Facebook account is only logged, leaving the prefilled phone number and header as
    // already set.
    if (account == null) {
      Log.e(TAG, "initFromFacebook account is null");
    } else {
      mFirstName.setText(account.getFirstName());
      mLastName.setText(account.getLastName());
      mEmail.setText(account.getEmail());
      String gender = account.getGender();
      // Any gender that getType doesn't map to FEMALE checks the male button.
      if (UserAccount.Gender.getType(gender) == UserAccount.Gender.FEMALE) {
        ((RadioButton) findViewById(R.id.create_profile_gender_female)).setChecked(true);
        ((RadioButton) findViewById(R.id.create_profile_gender_male)).setChecked(false);
      } else {
        ((RadioButton) findViewById(R.id.create_profile_gender_female)).setChecked(false);
        ((RadioButton) findViewById(R.id.create_profile_gender_male)).setChecked(true);
      }
      // A Facebook sign-up needs no password, so both password rows are hidden; validateFields
      // then passes the password step through fromFacebook.
      findViewById(R.id.create_profile_password_layout).setVisibility(View.GONE);
      fbToken = account.getAccessToken();
      fbId = account.getFacebookId();
      mConfirmPasswordLt.setVisibility(View.GONE);

      // The device's line number, when present, replaces the phone number prefilled from the saved
      // account, with its country code removed.
      String phoneNumber = tMgr.getLine1Number();
      if ((phoneNumber != null) && !phoneNumber.isEmpty()) {
        mPhoneNumber.setText(removeCountryCode(phoneNumber));
      }
    }
  }

  private String removeCountryCode(String phone) {
    // Parses with US as the default region, so a number without a leading plus is read as a US
    // number; the national number is returned without its country code, so a number starting with
    // +47 followed by eight digits becomes those eight digits. On a parse error the input is
    // returned unchanged.
    PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
    try {
      Phonenumber.PhoneNumber pn = instance.parse(phone, "US");
      phone = String.valueOf(pn.getNationalNumber());
    } catch (NumberParseException e) {
      Log.e(TAG, "-----> ERROR parse phone: " + e.getMessage());
    }
    return phone;
  }

  @Override
  protected Object getModule() {
    // Handed to the base class as this screen's module.
    return new ProfileActivityModule();
  }

  /**
   * Adds to the BsafeModule graph and may inject ProfileActivity_; complete = false allows it to
   * depend on bindings it doesn't supply, and library = true keeps unused entries from being an
   * error.
   */
  @dagger.Module(addsTo = BsafeModule.class, injects = {ProfileActivity_.class}, library = true,
      complete = false, includes = {InjectingActivityModule.class})
  public static class ProfileActivityModule {
  }

  private boolean fromFacebook() {
    // True when either Facebook intent extra is set; it decides whether afterViews reads the
    // Facebook account, whether a password is required, and whether fbToken and fbId replace the
    // password in getUserAccount.
    return registerFromFacebook() || firstTimeFacebookLogin();
  }

  private boolean registerFromFacebook() {
    return getIntent().getBooleanExtra("com.calritia.bsafe.EXTRA_REGISTER_FROM_FACEBOOK", false);
  }

  private boolean firstTimeFacebookLogin() {
    return getIntent().getBooleanExtra("com.calritia.bsafe.EXTRA_FACEBOOK_FIRST_TIME_LOGIN", false);
  }

  private void initEditMode() {
    // Fields are filled from the saved account first, then the parts that can't change on this
    // screen are locked.
    updateFields(mSavedUserAccount);
    mConfirmPasswordLt.setVisibility(View.GONE);
    termsService.setVisibility(View.GONE);
    mCreateBotton.setText(R.string.create_profile_save);
    // Clearing the key listener and disabling the view stop phone edits, and the prefix spinner is
    // disabled too, so neither number nor country can change in edit mode.
    mPhoneNumber.setKeyListener(null);
    mPhonePrefix.setEnabled(false);
    mPhoneNumber.setEnabled(false);
    // The password field accepts no typing; both a click and gaining focus open
    // ChangePasswordActivity, so focus reached by keyboard navigation also opens it.
    mPassword.setKeyListener(null);
    mPassword.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
      }
    });
    mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
        }
      }
    });
  }

  private void setProfileImage() {
    // A saved profile image file takes priority; the cached Facebook picture is used only when no
    // file exists and a Facebook image is stored in preferences.
    File image = contextUtils.getProfileImageFile();
    if ((image != null) && image.exists()) {
      Bitmap map = BitmapFactory.decodeFile(image.getAbsolutePath());
      Bitmap photoimg = imageHelper.getRoundedCornerBitmapWithBorder(map);
      mPhotoBtn.setImageBitmap(photoimg);
    } else {
      if (!TextUtils.isEmpty(preferenceUtils.getFacebookProfileImage())) {
        setFacebookProfileImage();
      }
    }
  }

  private void setFacebookProfileImage() {
    // A cache miss leaves the current image unchanged.
    Bitmap map = imageHelper.getImageFromCache(preferenceUtils.getFacebookProfileImage());
    if (map != null) {
      mPhotoBtn.setImageBitmap(imageHelper.getRoundedCornerBitmapWithBorder(map));
    }
  }

  private void initViewMembers() {
    mFirstName.setOnFocusChangeListener(this);
    mLastName.setOnFocusChangeListener(this);
    TextView mTextViewTOS = (TextView) findViewById(R.id.create_profile_terms_of_service);
    String text = getString(R.string.create_profile_terms_of_service_new);
    String terms = getString(R.string.terms_of_use);
    Spannable textSpannable = new SpannableString(text);
    // Only the first occurrence of the terms phrase becomes a link; if the phrase is absent or
    // starts the text at index 0, the view keeps its layout text with no link or movement method.
    int start = text.indexOf(terms);
    if (start > 0) {
      textSpannable.setSpan(new ClickableSpannable(), start, start + terms.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // LinkMovementMethod is what lets the ClickableSpan receive taps.
      mTextViewTOS.setMovementMethod(LinkMovementMethod.getInstance());
      mTextViewTOS.setText(textSpannable);
    }

    mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // The keyboard is hidden and the action reported as handled only when a key event comes
        // with it; editor actions without an event fall through to default handling.
        if (event != null) {
          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
          handled = true;
        }
        return handled;
      }
    });
  }

  @Click(R.id.create_profile_button)
  public void createUpdateProfile() {
    // The photo is center-cropped and saved before any network request in either mode, so it is
    // stored even if the request later fails.
    if (photo != null) {
      contextUtils.saveProfileImage(ImageUtils.cropCenterBitmap(photo));
    }

    if (isEditMode()) {
      updateProfile();
    } else {
      createProfile();
    }
  }

  public void onPhotoClick(View v) {
    // The tapped item is identified by comparing its label with the string resources, so the two
    // labels must differ.
    final CharSequence[] items =
        {getString(R.string.from_gallery), getString(R.string.take_photo)};
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.profile_photo);
    builder.setItems(items, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int item) {
        if (items[item].equals(getString(R.string.from_gallery))) {
          try {
            // Request code 12 is handled in onActivityResult as a picker result; a device with no
            // picker gets a toast instead of a crash.
            startActivityForResult(getPhotoGetIntent(), 12);
          } catch (ActivityNotFoundException activityNotFoundException) {
            Toast.makeText(ProfileActivity.this, R.string.photoPickerNotFoundText,
                Toast.LENGTH_LONG).show();
          }
        } else {
          if (items[item].equals(getString(R.string.take_photo))) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Request code 2 returns the camera result, which onActivityResult reads from the
            // "data" extra.
            startActivityForResult(intent, 2);
          }
        }
      }
    }).show();
  }

  private void updateProfile() {
    // Edit mode checks only connectivity, email and gender, in that order, and shows a toast for
    // the first failure; names are not checked.
    if (checkForInternet()) {
      if (!EmailHelper.validateEmail(mEmail.getText().toString())) {
        toastUtils.showToast(R.string.create_profile_validation_error_email);
      } else if (!isCheckBoxChecked()) {
        toastUtils.showToast(R.string.premium_flow_confirm_identify_gender_validation);
      } else {
        mTaskFragment.startUserUpdateAsyncTask(getUserAccount());
      }
    }
  }

  private void createProfile() {
    // Create mode validates the whole form before checking connectivity, so an invalid form shows
    // a validation toast even when offline.
    if (validateFields()) {
      if (checkForInternet()) {
        mTaskFragment.startCreateProfileTask(getUserAccount(), fromFacebook());
      }
    } else {
      showValidationErrorToast();
    }
  }

  private boolean checkForInternet() {
    // Returns false and shows a toast when the checker reports no network.
    boolean available = true;
    if (!mResChecker.isNetworkAvailable()) {
      toastUtils.showToast(R.string.error_internet_not_available);
      available = false;
    }
    return available;
  }

  private UserAccount getUserAccount() {
    // Builds a new account from the current form on every call; mSavedUserAccount is not read
    // here.
    UserAccount account = new UserAccount();
    account.setFirstName(mFirstName.getText().toString());
    account.setLastName(mLastName.getText().toString());
    account.setPhoneNumber(mPhoneNumber.getText().toString());
    // Facebook sign-ups carry the token and id instead of a password.
    if (fromFacebook()) {
      account.setAccessToken(fbToken);
      account.setFacebookId(fbId);
    } else {
      account.setPassword(mPassword.getText().toString());
    }

    String gender = "";
    if (mGenderRg.getCheckedRadioButtonId() == R.id.create_profile_gender_female) {
      gender = UserAccount.Gender.FEMALE.name();
    } else if (mGenderRg.getCheckedRadioButtonId() == R.id.create_profile_gender_male) {
      gender = UserAccount.Gender.MALE.name();
    }

    // With no gender radio checked, a toast is shown and the gender stays unset on the account.
    if (!gender.equalsIgnoreCase("")) {
      account.setGender(gender);
    } else {
      toastUtils.showToast(getResources()
          .getText(R.string.premium_flow_confirm_identify_gender_validation).toString());
    }
    // The selected row's prefix is prepended to the typed number, so "+47" and "12345678" give a
    // full number of "+4712345678".
    String prefix = mAdapter.getPrefix(mPhonePrefix.getSelectedItemPosition());
    account.setCountryCode(prefix);
    account.setFullPhoneNumber(account.getCountryCode() + account.getPhoneNumber());
    account.setEmail(mEmail.getText().toString());
    return account;
  }

  private void updateFields(UserAccount account) {
    // Names pass through capitalizeFirstChar, which changes them only when the build flag IS_LF is
    // set.
    mFirstName.setText(capitalizeFirstChar(account.getFirstName()));
    mLastName.setText(capitalizeFirstChar(account.getLastName()));
    mEmail.setText(account.getEmail());
    mPhoneNumber.setText(account.getPhoneNumber());
    // A blank password on the given account falls back to the saved account's password.
    if (!TextUtils.isEmpty(account.getPassword())) {
      mPassword.setText(account.getPassword());
    } else {
      mPassword.setText(mSavedUserAccount.getPassword());
    }
    String gender = account.getGender();
    // Same gender rule as initFromFacebook: anything not mapped to FEMALE checks male.
    if (UserAccount.Gender.getType(gender) == UserAccount.Gender.FEMALE) {
      ((RadioButton) findViewById(R.id.create_profile_gender_female)).setChecked(true);
      ((RadioButton) findViewById(R.id.create_profile_gender_male)).setChecked(false);
    } else {
      ((RadioButton) findViewById(R.id.create_profile_gender_female)).setChecked(false);
      ((RadioButton) findViewById(R.id.create_profile_gender_male)).setChecked(true);
    }
  }

  private boolean validateFields() {
    // Checks run left to right and stop at the first failure; showValidationErrorToast walks them
    // in the same order to pick a message. A Facebook sign-up passes the password step even with
    // empty password fields.
    return validateName() && validatePhoneNumber() && validatePrefix()
        && validateConfirmPhoneNumber() && validateConfirmCountryCode()
        && EmailHelper.validateEmail(mEmail.getText().toString())
        && (validatePassword() || fromFacebook()) && isCheckBoxChecked();
  }

  private boolean validatePrefix() {
    // Rejects the spinner's first row, so a country must be picked explicitly.
    return mPhonePrefix.getSelectedItemPosition() != 0;
  }

  private boolean validateName() {
    // Each name must be 2 to 99 characters long.
    return (mFirstName.getText().length() >= 2) && (mFirstName.getText().length() < 100)
        && (mLastName.getText().length() >= 2) && (mLastName.getText().length() < 100);
  }

  private boolean tooShortName(EditText et) {
    return et.getText().length() < 2;
  }

  private boolean tooLongName(EditText et, int size) {
    return et.getText().length() > size;
  }

  private boolean validatePassword() {
    // Requires at least 5 characters, a non-empty confirmation and an exact, case-sensitive match.
    return (mPassword.length() >= 5) && (mConfirmPassword.length() > 0) && isPasswordsSame();
  }

  private boolean isPasswordsSame() {
    String password = mPassword.getText().toString();
    String confirmedPassword = mConfirmPassword.getText().toString();
    return password.equals(confirmedPassword);
  }

  private boolean emptyPassword() {
    return mPassword.length() == 0;
  }

  private boolean tooShortPassword() {
    return mPassword.length() < 5;
  }

  private boolean isCheckBoxChecked() {
    // Gender counts as chosen only when getUserAccount yields FEMALE or MALE, compared ignoring
    // case.
    boolean isChecked = false;
    UserAccount u = getUserAccount();
    if ((u.getGender() != null) && !u.getGender().equalsIgnoreCase("")
        && (u.getGender().length() > 0)) {
      if (u.getGender().equalsIgnoreCase("FEMALE") || u.getGender().equalsIgnoreCase("MALE")) {
        isChecked = true;
      }
    }
    return isChecked;
  }

  private boolean validatePhoneNumber() {
    // Empty input fails before the prefix length rules in validPhoneNumber are applied.
    return !emptyPhoneNumber() && validPhoneNumber();
  }

  private boolean validateConfirmCountryCode() {
    return isCountryCodeTheSame();
  }

  private boolean validateConfirmPhoneNumber() {
    return (mConfirmPhoneNumber.getText().length() != 0) && isPhoneTheSame();
  }

  private boolean emptyPhoneNumber() {
    return mPhoneNumber.getText().length() == 0;
  }

  private boolean isPhoneTheSame() {
    boolean same;

    // A hidden confirmation row counts as a match, so only a visible row is compared.
    if (mConfirmPhoneLt.getVisibility() != View.VISIBLE) {
      same = true;
    } else {
      String phone = mPhoneNumber.getText().toString();
      String confirmedPhone = mConfirmPhoneNumber.getText().toString();
      // PhoneNumberUtils.compare matches loosely, tolerating formatting differences between the
      // two entries.
      same = PhoneNumberUtils.compare(phone, confirmedPhone);
    }

    return same;
  }

  private boolean isCountryCodeTheSame() {
    boolean same;

    // Same visibility rule as isPhoneTheSame; when the row is visible, the prefixes chosen in both
    // spinners must match.
    if (mConfirmPhoneLt.getVisibility() != View.VISIBLE) {
      same = true;
    } else {
      String code = mAdapter.getPrefix(mPhonePrefix.getSelectedItemPosition());
      String confirmedCode = mAdapter.getPrefix(mConfirmPhonePrefix.getSelectedItemPosition());
      same = PhoneNumberUtils.compare(code, confirmedCode);
    }

    return same;
  }

  private boolean validPhoneNumber() {
    // Lengths count characters as typed: "+1" needs exactly 10, "+47" exactly 8, "+380" exactly 9,
    // and any other prefix at least 7, so "+47" with "1234567" fails.
    boolean valid = true;
    String prefix = mAdapter.getPrefix(mPhonePrefix.getSelectedItemPosition());
    String number = mPhoneNumber.getText().toString();
    if (prefix.equals("+1")) { // US x(xxx)xxx-xxxx
      if (number.length() != 10) {
        valid = false;
      }
    } else if (prefix.equals("+47")) { // Norway x xx xx xx xx
      if (number.length() != 8) {
        valid = false;
      }
    } else if (prefix.equals("+380")) { // Ukraine x(xxx) xxx-xx-xx
      if (number.length() != 9) {
        valid = false;
      }
    } else {
      if (number.length() < 7) {
        valid = false;
      }
    }
    return valid;
  }

  private boolean isEnteredPhoneTheSameAsOnDevice(String enteredPhone) {
    // An unknown or empty device number never matches, so afterViews then shows the confirmation
    // row.
    String devicePhone = tMgr.getLine1Number();
    return ((devicePhone != null) && !devicePhone.isEmpty())
        && PhoneNumberUtils.compare(enteredPhone, devicePhone);
  }

  private void showValidationErrorToast() {
    // Follows validateFields' order and shows only the first failure, refined into a more specific
    // message where one applies.
    if (!validateName()) {
      if (tooShortName(mFirstName) || tooShortName(mLastName)) {
        toastUtils.showToast(R.string.create_profile_validation_error_name_short);
      } else if (tooLongName(mFirstName, 100) || tooLongName(mLastName, 100)) {
        toastUtils.showToast(R.string.create_profile_validation_error_name_long);
      } else {
        toastUtils.showToast(R.string.create_profile_validation_error_name);
      }
    } else if (!validatePrefix()) {
      toastUtils.showToast(R.string.create_profile_validation_error_country_code);
    } else if (!validatePhoneNumber()) {
      if (emptyPhoneNumber()) {
        toastUtils.showToast(R.string.create_profile_validation_error_phonenumber);
      } else if (!validPhoneNumber()) {
        toastUtils.showToast(R.string.create_profile_validation_error_phonenumber_short);
      } else {
        toastUtils.showToast(R.string.create_profile_validation_error_phonenumber);
      }
    } else if (!validateConfirmPhoneNumber()) {
      if (mConfirmPhoneNumber.getText().length() == 0) {
        toastUtils.showToast(R.string.create_profile_validation_error_phonenumber_confirm);
      } else {
        toastUtils.showToast(R.string.create_profile_validation_error_phonenumber_confirm_not_match);
      }
    } else if (!validateConfirmCountryCode()) {
      // A prefix mismatch reuses the phone-mismatch message.
      toastUtils.showToast(R.string.create_profile_validation_error_phonenumber_confirm_not_match);
    } else if (!EmailHelper.validateEmail(mEmail.getText().toString())) {
      toastUtils.showToast(R.string.create_profile_validation_error_email);
    } else if (!fromFacebook() && !validatePassword()) {
      if (emptyPassword()) {
        toastUtils.showToast(R.string.create_profile_validation_error_password);
      } else if (tooShortPassword()) {
        toastUtils.showToast(R.string.create_profile_validation_error_password_short);
      } else if (mConfirmPassword.length() == 0) {
        toastUtils.showToast(R.string.create_profile_validation_error_confirm_password_not_set);
      } else if (!isPasswordsSame()) {
        toastUtils.showToast(R.string.create_profile_validation_error_password_no_match);
      } else {
        toastUtils.showToast(R.string.create_profile_validation_error_password);
      }
    } else if (!isCheckBoxChecked()) {
      toastUtils.showToast(R.string.premium_flow_confirm_identify_gender_validation);
    }
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void switchToMainScreen() {
    Intent intent = new Intent(this, SlidingMainActivity.class);
    // On API 11 and above, CLEAR_TASK together with NEW_TASK makes the main screen the only
    // activity in its task, so back does not return here; older versions get only NEW_TASK.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("com.calritia.bsafe.EXTRA_STARTUP_FIRST_TIME", true);
    startActivity(intent);
  }

  public void onCountriesFetched(List<Country> countries) {
    // Countries are added to the shared adapter before any position is looked up.
    mAdapter.addSupportedCountries(countries);
    UserAccount userAccount = preferenceUtils.getUserAccount();
    int index;
    // Prefers the saved country code and falls back to the device's country ISO when none is
    // saved; an index of -1 means no match and leaves the selection unchanged.
    if ((userAccount.getCountryCode() != null) && !userAccount.getCountryCode().isEmpty()) {
      index = mAdapter.findPositionByPrefix(userAccount.getCountryCode());
    } else {
      String iso = mResChecker.getCountryIso();
      index = mAdapter.findPositionByCountryISO(iso);
    }
    if (index > -1) {
      mPhonePrefix.setSelection(index);
    }
    // Notifies after the selection so both spinners redraw with the new rows.
    mAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    File tempFile;
    InputStream bis = null;
    Bitmap bitmap;
    Drawable drawable;
    switch (requestCode) {
      case 2:
        // A cancelled capture or missing intent leaves photo as it was; a missing extras bundle
        // returns without calling super.onActivityResult.
        if (data == null || resultCode != RESULT_OK) {
          break;
        }
        Bundle extra = data.getExtras();
        if (extra == null) {
          return;
        }
        // The raw camera bitmap is kept in photo, while the displayed copy is corrected for
        // orientation and given a rounded border.
        photo = (Bitmap) extra.get("data");
        String lastImage = imageHelper.getLastImage();
        Bitmap rotatedImage = imageHelper.rotateIfWrongAr(lastImage, photo);
        Bitmap photoimg = imageHelper.getRoundedCornerBitmapWithBorder(rotatedImage);
        mPhotoBtn.setImageBitmap(photoimg);
        break;
      case 12:
        // Photo picker
        if (resultCode == RESULT_OK) {
          // The content URI is tried first, then a "data" bitmap extra; success returns early and
          // skips super.onActivityResult. If decoding throws, the error is logged and the temp
          // file named in the crop request is read instead, as it also is when no intent comes
          // back.
          if (data != null) {
            try {
              Bitmap thumbnail;
              if (data.getData() != null) {
                thumbnail = getThumbnail(data.getData());
              } else {
                thumbnail = (Bitmap) data.getParcelableExtra("data");
              }
              // Here photo holds the bordered bitmap, not the raw one, and that is what
              // createUpdateProfile later crops and saves.
              photo = imageHelper.getRoundedCornerBitmapWithBorder2(thumbnail, -1, 200);
              mPhotoBtn.setImageBitmap(photo);
              return;
            } catch (Exception ex) {
              Log.e(TAG, ex.getMessage());
            }
          }
          tempFile = getTempFile();
          try {
            bis = new BufferedInputStream(new FileInputStream(tempFile));
            // Decodes the temp file with a size argument of 300; a failure at any step, including
            // a null temp file, shows a file I/O toast.
            drawable = ImageUtils.decodeFile2(bis, 300);
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            photo = imageHelper.getRoundedCornerBitmapWithBorder(bitmap);
            mPhotoBtn.setImageBitmap(photo);
          } catch (Exception ex) {
            toastUtils.showToast(R.string.fileIOIssue);
          } finally {
            // Closing in finally releases the file handle even when decoding fails.
            try {
              if (bis != null) {
                bis.close();
              }
            } catch (IOException e) {
              Log.e(TAG, e.getMessage());
            }
          }
          break;
        }
    }
    super.onActivityResult(requestCode, resultCode, data);

  }

  private Intent getPhotoGetIntent() {
    // Asks the picker for a square crop scaled to 300 by 300, returned as "data" and also written
    // as JPEG to the temp file.
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
    intent.setType("image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 300);
    intent.putExtra("outputY", 300);
    intent.putExtra("scale", true);
    intent.putExtra("return-data", true);
    intent.putExtra("output", getTempUri());
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    intent.putExtra("noFaceDetection", false);
    return intent;
  }

  private Uri getTempUri() {
    // An empty Uri is passed when no temp file can be made.
    return getTempFile() != null ? Uri.fromFile(getTempFile()) : Uri.parse("");
  }

  private File getTempFile() {
    // Returns null when external storage isn't mounted; a failed createNewFile shows a toast but
    // still returns the file.
    File file = null;
    if (ImageUploadHelper.isSDCARDMounted()) {
      file = new File(Environment.getExternalStorageDirectory(), "tempPhoto.jpg");
      try {
        file.createNewFile();
      } catch (IOException e) {
        Toast.makeText(this, R.string.fileIOIssue, Toast.LENGTH_LONG).show();
      }
    }
    return file;
  }

  private String capitalizeFirstChar(String text) {
    // Uppercases only the first character, using the default locale, and only when IS_LF is true,
    // so "anna" becomes "Anna"; an empty string is returned as is.
    if ((text.length() > 0) && BuildConfig.IS_LF) {
      return String.valueOf(text.charAt(0)).toUpperCase(Locale.getDefault())
          + text.subSequence(1, text.length());
    }
    return text;
  }

  private boolean isEditMode() {
    // The caller sets this extra; it switches the layout in afterViews, skips country loading in
    // onStart and routes the button to updateProfile.
    return getIntent().getBooleanExtra("com.calritia.bsafe.EXTRA_EDIT_USER_DATA", false);
  }

  public Bitmap getThumbnail(Uri uri) throws FileNotFoundException, IOException {
    Bitmap bitmap = null;
    // Decodes twice: first only the bounds, to choose a sample size, then the pixels from a
    // freshly opened stream, because the first stream has been consumed.
    InputStream input = this.getContentResolver().openInputStream(uri);

    BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
    onlyBoundsOptions.inJustDecodeBounds = true;
    onlyBoundsOptions.inDither = true;
    onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
    input.close();

    // Bounds of -1 mean the content couldn't be decoded, so null is returned to the caller.
    if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1)) {
      return null;
    }

    int originalSize =
        (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight
            : onlyBoundsOptions.outWidth;
    // The larger side divided by 200 gives the shrink ratio: a 1000-pixel side gives 5, which
    // getPowerOfTwoForSampleRatio turns into a sample size of 4, decoding about 250 pixels.
    double ratio = (originalSize > 200) ? (originalSize / 200) : 1.0;

    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
    bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
    bitmapOptions.inDither = true;
    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    input = this.getContentResolver().openInputStream(uri);
    bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
    input.close();
    return bitmap;
  }

  private static int getPowerOfTwoForSampleRatio(double ratio) {
    // Rounds the ratio down to a power of two, the form BitmapFactory uses for inSampleSize;
    // ratios below 1 give 0, which becomes 1.
    int k = Integer.highestOneBit((int) Math.floor(ratio));
    if (k == 0)
      return 1;
    else
      return k;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Registered only on the name fields; it runs on both gaining and losing focus and rewrites
    // the text each time.
    if (v instanceof EditText) {
      EditText et = (EditText) v;
      et.setText(capitalizeFirstChar(et.getText().toString()));
    }
  }



  private class ClickableSpannable extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
      // Draws the terms link underlined.
      ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
      // Opens the terms of use in WebViewActivity, passing a type and a URL as extras.
      Intent intent = new Intent(ProfileActivity.this, WebViewActivity.class);
      intent.putExtra("com.calritia.bsafe.bsafe_INTENT_EXTRA_WEBVIEW_TYPE", 8);
      intent.putExtra(
          "com.calritia.bsafe.bsafe_INTENT_EXTRA_WEBVIEW_URL",
          "http://help.example/customer/portal/articles/terms-of-use");
      startActivity(intent);
    }
  }

  @Subscribe
  public void subscribeCountriesEvent(LoadCountryCodesTask.CountriesEvent event) {
    // A failed load shows the event's error text and selects nothing.
    if (event.isSuccess()) {
      onCountriesFetched(event.getCountries());
    } else {
      toastUtils.showToast(event.getExceptionStr());
    }
  }

  @Override
  public void onSuccess(Object... args) {
    super.onSuccess(args);

    // args[0] holds the finished task's simple class name, compared ignoring case; any other task
    // still closes this screen.
    String taskType = (String) args[0];
    if (taskType.equalsIgnoreCase(UserUpdateTask.class.getSimpleName())) {
      toastUtils.showToast(R.string.userinfo_account_updated, Toast.LENGTH_SHORT);
    } else if (taskType.equalsIgnoreCase(CreateProfileTask.class.getSimpleName())) {
      toastUtils.showToast(R.string.create_profile_login_created, Toast.LENGTH_SHORT);

      // A new profile opens the main screen before this activity finishes.
      switchToMainScreen();
    }

    finish();
  }

  @Override
  public void onFailure(Exception exception, Object... args) {
    // Only the exception is passed to the base class; args are not forwarded.
    super.onFailure(exception);
    // AuthenticationException gets a fixed message, RemoteException a message built by
    // httpErrorUtils, and any other exception its own message.
    if (exception instanceof AuthenticationException) {
      toastUtils.showToast(R.string.userinfo_unable_to_login, Toast.LENGTH_SHORT);
    } else if (exception instanceof RemoteException) {
      String str = httpErrorUtils.getRemoteExceptionString((RemoteException) exception);
      toastUtils.showToast(str, Toast.LENGTH_SHORT);
    } else {
      toastUtils.showToast(exception.getMessage(), Toast.LENGTH_SHORT);
    }
  }
}
