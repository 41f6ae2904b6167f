/*
 * Screen where a user confirms first name, last name, email, gender and a profile photo before
 * going on to create a premium account. After the views are bound, it prefills the form from the
 * stored account and loads any saved photo or cached Facebook image on a background thread. The
 * photo can be replaced from the gallery or the camera; the result is rounded, saved as the
 * profile image and shown. On confirm, work moves from the UI thread to a background load of the
 * image file, back to the UI thread for validation, then to a background upload and user update.
 * Success opens the create-premium screen, and each failure shows a message in the validation text
 * view.
 */
package com.calritia.app.bsafe.activites.premiumflow;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.FacebookUserAccount;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.domain.user.UserFormShort;
import com.calritia.app.bsafe.enums.GenderEnum;
import com.calritia.app.bsafe.exceptions.ProfilePictureException;
import com.calritia.app.bsafe.helper.ImageUploadHelper;
import com.calritia.app.bsafe.module.AndroidAnnotationModule;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.PremiumRemoteClient;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.ui.view.BSafeHeader;
import com.calritia.app.bsafe.util.ContextUtils;
import com.calritia.app.bsafe.util.ImageUploadUtils;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_confirm_identity)
public class ConfirmIdentityActivity extends BaseProgressAndInjectActivity  {
    private final String TAG = ConfirmIdentityActivity.class.getSimpleName();

    @Inject
    PreferenceUtils preferences;
    @Inject
    ContextUtils contextUtils;
    @Inject
    ImageUtils imageUtils;
    @Inject
    UserRemoteClient userClient;
    @Inject
    PremiumRemoteClient premiumClient;
    @Inject
    MixPanelUtils mixPanelUtils;
    @Inject
    ImageUploadUtils imageUploadUtils;
    @Inject
    ToastUtils toastUtils;

    @ViewById(R.id.premium_flow_confirm_identify_header)
    BSafeHeader bSafeHeader;
    @ViewById(R.id.confirm_identity_profile_img)
    ImageView mPhotoBtn;
    @ViewById(R.id.confirm_identity_first_name_et)
    EditText fnameEt;
    @ViewById(R.id.confirm_identity_last_name_et)
    EditText lNameEt;
    @ViewById(R.id.confirm_identity_email_et)
    EditText emailEt;
    @ViewById(R.id.confirm_identity_gender)
    RadioGroup genderRg;
    @ViewById(R.id.confirm_identity_message_validation_txt)
    TextView messageValidationTxt;
    /**
     * Set in setAccountInformation when the stored account is a FacebookUserAccount; it is never
     * reset to false.
     */
    private boolean isFacebookAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which is where this activity's injected fields are expected
        // to be filled, since toastUtils is needed here. The toast only appears when the extra is
        // present and true.
        loadExtras();
    }

    private void loadExtras() {
        Intent intent = getIntent();
        if(intent != null && intent.hasExtra("com.calritia.bsafe_INTENT_EXTRA_IS_RESTORING_PREMIUM_FLOW")){
            boolean restoringPremiumFlow =  intent.getBooleanExtra("com.calritia.bsafe_INTENT_EXTRA_IS_RESTORING_PREMIUM_FLOW", false);
            if(restoringPremiumFlow){
                toastUtils.showToast(R.string.premium_flow_confirm_identify_resumed, true);
            }
        }
    }

    @AfterViews
    public void afterViewSet() {
        // initAccountInformation runs in the background, so the photo may appear after the text
        // fields. setAccountInformation is queued onto the UI thread with the account read here.
        initAccountInformation();
        UserAccount account = preferences.getUserAccount();
        setAccountInformation(account);
        bSafeHeader.setBackButtonVisibility(false);
    }

    @Click(R.id.confirm_identity_accept_btn)
    public void onConfirmClick() {
        // Called directly on the click's UI thread, so it clears any old message right away.
        setMessageTxtNotUiThread(""); //clear no ui thread
        loadProfilePic();
    }

    @Background
    public void loadProfilePic(){
        // Reading the image file is file-system work, so it runs off the UI thread; a null result
        // later fails validation as a missing picture.
        File imageFile = imageUtils.getProfileOrFacebookImageFile();
        onConfirmClickAfterLoadingProfilePic(imageFile);
    }

    @UiThread
    public void onConfirmClickAfterLoadingProfilePic(File imageFile) {
        boolean valid = clientSideValidation(imageFile);
        if (valid) {
            // Anything other than the female button counts as male; validation has already
            // rejected the case where no button is checked.
            GenderEnum ge = (genderRg.getCheckedRadioButtonId() == R.id.confirm_identity_gender_female) ? GenderEnum.FEMALE : GenderEnum.MALE;
            publishProgress(true);
            submitToServer(imageFile, fnameEt.getText().toString(), lNameEt.getText().toString(), emailEt.getText().toString(), ge);
        } else {
            // On failure the validation message is already set and no request is sent.
            executionDone();
        }
    }

    @Background
    public void submitToServer(File imageFile, String fname, String lname, String email, GenderEnum gender) {
        // Changes the stored account object in memory; the changes are persisted only after both
        // remote calls succeed.
        UserAccount account = preferences.getUserAccount();
        account.setFirstName(fname);
        account.setLastName(lname);
        account.setEmail(email);
        try {
            // The photo upload comes before the profile update, so an upload failure leaves the
            // server profile and the stored credentials unchanged.
            userClient.uploadUserPhotoWithProperThrownExceptions(account.getFullPhoneNumber(), imageUtils.getProfileOrFacebookImageFile());
            premiumClient.updateUser(account.getFullPhoneNumber(), new UserFormShort(account, gender));
            preferences.storeUserCredentials(account);
            showInUI_200();
        } catch (org.springframework.web.client.HttpClientErrorException e) {
            setMessageTxt(httpErrorUtils.getHttpClientErrorExceptionString(e));
        } catch (org.springframework.web.client.HttpServerErrorException e) {
            setMessageTxt(httpErrorUtils.get500ExceptionString(e));
        } catch (org.springframework.web.client.ResourceAccessException e) {
            setMessageTxt(httpErrorUtils.getResourceAccessExceptionString(e));
        } catch (org.springframework.web.client.RestClientException e) {
            setMessageTxt(httpErrorUtils.getStatusXExceptionString(e));
        } catch (RemoteException e) {
            setMessageTxt(httpErrorUtils.getRemoteExceptionString(e));
        } catch (IOException e) {
            setMessageTxt(httpErrorUtils.getIOExceptionString(e));
        }
        // Reached on success and after any caught exception, so the progress indicator is always
        // turned off.
        publishProgress(false);
    }

    @UiThread
    public void showInUI_200() {
        goToCreatePremiumActivity();
        executionDone();
    }

    private void goToCreatePremiumActivity() {
        Intent intent = new Intent(this, CreatePremiumActivity_.class);
        startActivity(intent);
    }

    @UiThread
    void publishProgress(boolean progress){
        super.publishProgress(progress, this);
    }

    /**
     * Checks every field and collects one message per problem instead of stopping at the first.
     * For example, an empty first name and no gender chosen give "first-name text\ngender text\n"
     * and a false result. Returns true only when the list is empty.
     */
    public boolean clientSideValidation(File imageFile) {
        List<CharSequence> list = new ArrayList<CharSequence>();
        if (fnameEt.getText().toString().isEmpty()) {
            list.add(getText(R.string.premium_flow_confirm_identify_fname_validation));
        }
        if (lNameEt.getText().toString().isEmpty()) {
            list.add(getText(R.string.premium_flow_confirm_identify_lname_validation));
        }
        if (emailEt.getText().toString().isEmpty()) {
            list.add(getText(R.string.premium_flow_confirm_identify_email_validation));
        }
        if (imageFile == null) {
            list.add(getText(R.string.premium_flow_confirm_identify_profilepic_validation));
        }
        // -1 is what RadioGroup returns when no button is checked.
        if (genderRg.getCheckedRadioButtonId() == -1) {
            list.add(getText(R.string.premium_flow_confirm_identify_gender_validation));
        }

        // Messages are joined in the order the checks run, each followed by a newline. The text is
        // set directly because this runs on the UI thread.
        if (!list.isEmpty()) {
            String str = "";
            for (CharSequence text : list) {
                str += text + "\n";
            }
            setMessageTxtNotUiThread(str);
        }
        return list.isEmpty();
    }

    @Click(R.id.confirm_identity_profile_img)
    public void onPhotoClick(View v) {
        setMessageTxtNotUiThread(""); //clear no ui thread
        final CharSequence[] items = {getString(R.string.from_gallery), getString(R.string.take_photo)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.profile_photo);
        builder.setItems(items,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Compares the chosen label with the localized strings rather than with its index,
                // so the order of the items array decides nothing by itself.
                if (items[item].equals(getString(R.string.from_gallery))) {
                    try {
                        // If no app can handle the pick intent, the user gets a toast instead of a
                        // crash.
                        startActivityForResult(ImageUploadHelper.getPhotoGetIntent(), 12);
                    } catch (ActivityNotFoundException e) {
                        toastUtils.showToast(R.string.photoPickerNotFoundText, false);
                    }
                } else if (items[item].equals(getString(R.string.take_photo))) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 2);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "++++++++++ onActivityResult requestCode=" + requestCode + "  resultCode=" + resultCode);
        // Request code 2 is the camera and 12 is the gallery, matching onPhotoClick. For the
        // camera, a cancel and missing result data both show the same camera error.
        if (requestCode == 2) {
            if (data != null && resultCode == RESULT_OK) {
                initImageFromCamera(data);
            }else{
                setMessageTxtNotUiThread( getString(R.string.from_camera_error));
            }
        } else if (requestCode == 12) {
            // For the gallery, a cancel and a successful result without data show different
            // messages.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    initImageFromGallery(data);
                }else{
                    setMessageTxtNotUiThread(getString(R.string.file_filenotfound));
                }
            }else{
                setMessageTxtNotUiThread(getString(R.string.from_gallery_error));
            }
        }
    }


    @Background
    public void initImageFromCamera(Intent data) {
        Bundle extra = data.getExtras();
        if (extra != null) {
            // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small bitmap under the
            // "data" extra. It is rotated according to the last stored image before rounding. If
            // the extras are null, nothing happens and no message is shown.
            Bitmap photo = (Bitmap) extra.get("data");
            String lastImage = imageUtils.getLastImage();
            photo = imageUtils.rotateIfWrongAr(lastImage, photo);
            Bitmap photoimg = imageUtils.getRoundedCornerBitmapWithBorder(photo);
            contextUtils.saveProfileImage(photoimg); // set the profile image
            setProfileImage(photoimg);
            executionDone();
        }
    }

    @Background
    public void initImageFromGallery(Intent data) {
        try {
            Bitmap thumbnail = imageUploadUtils.getImageFromIntent(data);
            // Gallery images get a different rounding helper, with arguments -1 and 200, instead
            // of the one used for camera images.
            Bitmap photo = imageUtils.getRoundedCornerBitmapWithBorder2(thumbnail, -1, 200);
            contextUtils.saveProfileImage(photo);
            setProfileImage(photo);
        } catch (FileNotFoundException e) {
            String str = getString(R.string.file_filenotfound);
            setMessageTxt(str);
        } catch (IOException e) {
            String str = getString(R.string.file_ioexception);
            setMessageTxt(str);
        } catch (ProfilePictureException e) {
            String str = getString(R.string.intent_not_picture_found_in_intent);
            setMessageTxt(str);
        }
    }

    @UiThread
    public void setProfileImage(Bitmap photo) {
        // A null bitmap leaves the current image in place and skips executionDone, for example
        // when neither a saved file nor a Facebook image exists.
        if (photo != null) {
            mPhotoBtn.setImageBitmap(photo);
            executionDone();
        }
    }


    @Background
    public void initAccountInformation(){
        Bitmap photoimg = null;
        File image = contextUtils.getProfileImageFile();
        // A saved profile image file wins over the Facebook image; the cached Facebook image is
        // used only when its stored URL is non-empty.
        if (image != null && image.exists()) {
            final Bitmap map = BitmapFactory.decodeFile(image.getAbsolutePath());
            photoimg = imageUtils.getRoundedCornerBitmapWithBorder(map);
        } else if (!TextUtils.isEmpty(preferences.getFacebookProfileImage())) {
            photoimg = imageUtils.getImageFromCache(preferences.getFacebookProfileImage());
            photoimg = imageUtils.getRoundedCornerBitmapWithBorder(photoimg);
        }
        setProfileImage(photoimg);
    }


    @UiThread
    public void setAccountInformation(UserAccount account) {
        fnameEt.setText(account.getFirstName());
        lNameEt.setText(account.getLastName());
        emailEt.setText(account.getEmail());
        if(account instanceof FacebookUserAccount){
            isFacebookAccount = true;
        }

        String gender = account.getGender();


        // Any gender that getType does not resolve to FEMALE checks the male button, so after
        // prefill one button is always selected.
        if (UserAccount.Gender.getType(gender) == UserAccount.Gender.FEMALE) {
            RadioButton view = (RadioButton) findViewById(R.id.confirm_identity_gender_female);
            view.setChecked(true);
        } else {
            RadioButton view = (RadioButton) findViewById(R.id.confirm_identity_gender_male);
            view.setChecked(true);
        }
        executionDone();
    }


    /**
     * Annotated to run on the UI thread, so the background methods can call it to show errors. It
     * also calls executionDone.
     */
    @Override
    public @UiThread void setMessageTxt(String str){
        messageValidationTxt.setText(str);
        executionDone();
    }

    /**
     * For callers already on the UI thread; unlike setMessageTxt it does not call executionDone.
     */
    public void setMessageTxtNotUiThread(String str){
        messageValidationTxt.setText(str);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> list = super.getModules();
        // Adds the module to the base class's list so the injection graph can build this
        // activity's dependencies.
        list.add(new AndroidAnnotationModule());
        return list;
    }

    public boolean isFacebookAccount() {
        return isFacebookAccount;
    }
}
