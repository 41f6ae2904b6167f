/*
 * Stores the app's user account, settings, campaign data, last location and messaging registration
 * in Android SharedPreferences, and rebuilds them on demand. Most values live in the default
 * preferences held by mPrefs, while the suggested-contact number and the asked map each use their
 * own named file opened through context. Writers open an editor, put values and call apply, and
 * getUserAccount, getCampainInfo and getLastLocation read the same keys back into domain objects
 * with fixed defaults. storeUserCredentials sends account, password and campaign data through one
 * editor so they are applied together. Instances come either from injection or from the static
 * getInstance.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.calritia.app.bsafe.domain.CampainInfo;
import com.calritia.app.bsafe.domain.FacebookUserAccount;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianDetails;
import com.calritia.app.bsafe.domain.UserAccount;
import com.facebook.Session;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferenceUtils {

    /**
     * Log tag taken from the runtime class, so a subclass would log under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Name of the separate preferences file that holds the serialized asked map, and the single
     * key used inside that file.
     */
    public static final String PREFS_ASKED = "PREFS_ASKED";
    public static final String PREFS_ASKED_KEY = "PREFS_ASKED_KEY";
    /**
     * 1000 * 60 * 15 = 900,000 milliseconds, which is fifteen minutes.
     */
    private static final long MIN_TIME_BETWEEN_UPDATES = 1000 * 60 * 15;

    /**
     * Keys written by saveLastLocation: latitude and longitude as the raw long bits of their
     * doubles, accuracy as a float, the date as epoch milliseconds.
     */
    public static final String PREFS_LAST_LOCATION_PROVIDER = "PREFS_LAST_LOCATION_PROVIDER";
    public static final String PREFS_LAST_LOCATION_LATITUDE = "PREFS_LAST_LOCATION_LATITUDE";
    public static final String PREFS_LAST_LOCATION_LONGITUDE = "PREFS_LAST_LOCATION_LONGITUDE";
    public static final String PREFS_LAST_LOCATION_ACCURACY = "PREFS_LAST_LOCATION_ACCURACY";
    public static final String PREFS_LAST_LOCATION_DATE = "PREFS_LAST_LOCATION_DATE";

    /**
     * Name of the separate preferences file for the last suggested contact, and the key of the
     * phone number stored in it.
     */
    public static final String PREFS_LAST_SUGGESTED = "PREFS_LAST_SUGGESTED";
    public static final String PREFS_LAST_SUGGESTED_NUMBER_KEY = "PREFS_LAST_SUGGESTED_NUMBER_KEY";

    /**
     * Indicates, whether the localy stored guardians (from asset, last request, etc.)
     * need to be synced with server
     */
    public static final String PREFS_KEY_DB_GUARDIANS_SYNC_REQUIRED = "prefs_db_sync_db_guardians_required";

    public static final String PREFS_KEY_GUARDIANS_CHANGED_LOCALLY_NOT_SYNCED = "prefs_key_guardians_changed_locally";

    /**
     * Read as longs with 0 when absent; getLastGuardiansUpdate reads the guardians one.
     */
    public static final String PREFS_KEY_DB_GUARDIANS_LAST_UPDATE = "prefs_db_guardians_last_update";
    public static final String PREFS_KEY_DB_PROTECTORS_LAST_UPDATE = "prefs_db_protectors_last_update";

    public static final String PREFS_KEY_FIRST_TIME_GPS_DIALOG = "prefs_first_time_gps_dialog";
    public static final String PREFS_KEY_FIRST_TIME_SHARE_SMS = "prefs_first_time_share_sms";

    public static final String PREFS_KEY_FIRST_TIME_REGISTER = "prefs_first_time_register";
    public static final String PREFS_KEY_FIRST_TIME_REGISTER_SPLASH = "prefs_first_time_register_splash";
    public static final String PREFS_KEY_FIRST_TIME_HOME = "prefs_first_time_home";
    public static final String PREFS_KEY_FIRST_TIME_GUARDIANS = "prefs_first_time_guardians";

    public static final String PREFS_KEY_FIRST_LAUNCH_APP = "prefs_db_first_launch_app";
    public static final String PREFS_KEY_WELCOME_DIALOG_STATUS = "prefs_db_welcome_dialog_status";
    public static final String PREFS_KEY_PLAN_INFO = "com.calritia.app.bsafe.PREFS_KEY_PLAN_INFO";

    public static final String PREFS_KEY_PROTECTORS_CHANGED_LOCALLY_NOT_SYNCED = "prefs_key_protectors_changed_locally";
    public static final String PREFS_KEY_ISPREMIUM = "ispremium";

    public static final String PREFS_KEY_APP_INSTALL_TIME = "prefs_app_install_time";
    public static final String PREFS_KEY_APP_3MONTHS_FREE = "prefs_app_3months_free";

    public static final String PREFS_KEY_SOUND_VIDEO = "prefs.sound.video";

    /**
     * Indicates, if there has been a redraw of the my_marker_picture.png file after onDestroy
     */
    public static final String PREFS_KEY_UPDATE_MY_MARKER_PICTURE = "prefs_update_my_marker_picture";

    /**
     * Private key, so saveTimerState, getTimerHash and clearTimerState are its only readers and
     * writers in this class.
     */
    private static final String KEY_TIMER_HASH = "timerhash";

    /**
     * isLoginValid reads this with a default of true, so the login counts as valid until
     * setLoginValid(false) is stored.
     */
    public static final String PREFS_KEY_USER_LOGIN_VALID = "pres_user_login_valid";

    public static final String PREFS_KEY_USER_ID = "prefs_user_id";
    public static final String PREFS_KEY_USER_HASH = "prefs_user_hash";
    public static final String PREFS_KEY_USER_LOGIN_USER_NAME = "prefs_user_login_name";
    public static final String PREFS_KEY_USER_PASSWORD = "prefs_user_password";
    public static final String PREFS_KEY_USER_NAME = "prefs_user_name";
    public static final String PREFS_KEY_USER_FIST_NAME = "prefs_user_first_name";
    public static final String PREFS_KEY_USER_LAST_NAME = "prefs_user_last_name";
    public static final String PREFS_KEY_USER_DISPLAY_NAME = "prefs_user_display_name";
    public static final String PREFS_KEY_USER_EMAIL = "prefs_user_email";
    public static final String PREFS_KEY_USER_PHONE_NUMBER = "prefs_user_phone_number";
    public static final String PREFS_KEY_USER_PHONE_PREFIX = "prefs_user_phone_prefix";
    public static final String PREFS_KEY_USER_FULL_PHONE_NUMBER = "prefs_user_full_phone_number";
    public static final String PREFS_KEY_USER_ACCOUNT_TYPE = "prefs_user_account_type";
    public static final String PREFS_KEY_USER_TIME_UPDATED = "prefs_user_time_updated";
    public static final String PREFS_KEY_USER_SECURE_QUESTION = "prefs_user_secure_question";
    public static final String PREFS_KEY_USER_SECURE_ANSWER = "prefs_user_secure_answer";
    public static final String PREFS_KEY_USER_GENDER = "prefs_user_gender";

    public static final String PREFS_KEY_FACEBOOK_TOKEN = "prefs_facebook_token";
    public static final String PREFS_KEY_FACEBOOK_ID = "prefs_facebook_id";
    public static final String PREFS_KEY_FACEBOOK_GENDER = "prefs_facebook_gender";
    public static final String PREFS_KEY_USER_FIRST_TIME_FACEBOOK_LOGIN = "prefs_user_first_time_fb_login";
    public static final String PREFS_KEY_USER_POST_TO_FACEBOOK = "prefs_user_post_to_facebook";
    public static final String PREFS_KEY_FACEBOOK_PROFILE_PICTURE = "prefs_facebook_profile_picture";

    /**
     * Facebook Permissions
     */
    public static final String PREFS_KEY_PERMISSION_STATUS_UPDATE = "prefs_fb_status_update";
    public static final String PREFS_KEY_PERMISSION_PUBLISH_STREAM = "prefs_fb_publish_stream";
    public static final String PREFS_KEY_PERMISSION_PUBLISH_ACTIONS = "prefs_fb_publish_actions";
    public static final String PREFS_KEY_PERMISSION_EMAIL = "prefs_fb_email";
    public static final String PREFS_KEY_PERMISSION_INSTALLED = "prefs_fb_installed";

    /**
     * User settings
     */
    public static final String PREFS_KEY_USER_SHARE_LOCATION = "prefs_key_user_share_location";
    public static final String PREFS_KEY_USER_LOCK_CODE_SET = "prefs_user_lock_code_set";
    public static final String PREFS_KEY_USER_PIN_LOCK_CODE = "prefs_user_pin_lock_code";
    public static final String PREFS_KEY_USER_LOCK_CODE_ACTIVE = "prefs_user_lock_code_active";
    public static final String PREFS_KEY_USER_ALARM_SOUND_ACTIVE = "prefs_user_alarm_sound_active";
    public static final String PREFS_KEY_SETTINGS_ALARM_DELAY = "prefs_settings_alarm_delay";
    public static final String PREFS_KEY_USER_VIDEO_RECORDING_ACTIVE = "prefs_user_video_recording_active";
    public static final String PREFS_KEY_USER_COUNTDOWN_TIME = "prefs_user_countdown_time";
    /**
     * The registration id and the app versionCode it was saved with; storeGCMRegistrationId writes
     * both together and getGCMRegistrationId compares the stored version with the current one.
     */
    public static final String PREFS_KEY_GCM_REG_ID = "com.calritia.app.bsafe.PREFS_KEY_GCM_REG_ID";
    public static final String PREFS_KEY_APP_VERSION = "com.calritia.app.bsafe.PREFS_KEY_APP_VERSION";
    public static final String PREFS_KEY_APP_UPDATED_FROM_OLD_VERSION = "com.calritia.app.bsafe.PREFS_KEY_APP_UPDATED_FROM_OLD_VERSION";
    public static final String PREFS_KEY_SHOW_UPGRADE_DIALOG = "PREFS_KEY_SHOW_UPGRADE_DIALOG g";

    /**
     * Fallback id returned by getCampainInfoId when no complete campaign is stored.
     */
    public static final String VENDOR_ID = "CALRITIA";

    public static final String PREFS_KEY_USER_IS_PREMIUM = "prefs_key_user_is_premium";

    /**
     * Campain data
     */
    public static final String PREFS_KEY_USER_CAMPAIN_BRAND_ID = "pres_user_campain_brand_id";
    public static final String PREFS_KEY_USER_CAMPAIN_COUPON_CODE = "pres_user_campain_coupon_code";
    public static final String PREFS_KEY_USER_CAMPAIN_IMAGE_URL_LARGE = "pres_user_campain_image_url_large";
    public static final String PREFS_KEY_USER_CAMPAIN_IMAGE_URL_SMALL = "pres_user_campain_image_url_small";
    public static final String PREFS_KEY_USER_CAMPAIN_IMAGE_CACHE_LARGE = "pres_user_campain_image_cache_large";
    public static final String PREFS_KEY_USER_CAMPAIN_IMAGE_CACHE_SMALL = "pres_user_campain_image_cache_small";

    public static final String PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_SMALL = "pres_user_campain_fullscreen_image_url_small";
    public static final String PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_MEDIUM = "pres_user_campain_fullscreen_image_url_medium";
    public static final String PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_LARGE = "pres_user_campain_fullscreen_image_url_large";
    public static final String PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_XLARGE = "pres_user_campain_fullscreen_image_url_xlarge";
    public static final String PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_CACHE = "pres_user_campain_fullscreen_image_cache";
    public static final String PREFS_KEY_USER_CAMPAIN_IMAGE_IS_FULLSCREEN = "pres_user_campain_image_is_fullscreen";

    /**
     * Passed to SimpleCrypto by both savePassword and getUserAccount, so the two calls must use
     * the same value for a stored password to be read back.
     */
    private static final String SEED = "PASSWORD_SEED_PLACEHOLDER";

    /**
     * Kept for opening the named preference files and for the package manager lookup in
     * getAppVersion.
     */
    private Context context;

    /**
     * Default shared preferences of the app; every key without its own file is read and written
     * through this instance.
     */
    private SharedPreferences mPrefs;

    /**
     * The default preferences are resolved once here and reused by all later calls on this
     * instance.
     */
    @Inject
    public PreferenceUtils(Context context) {
        this.context = context;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * getTimerHash call right after this sees the new hash.
     */
    public void saveTimerState(String timerHash) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(KEY_TIMER_HASH, timerHash);
        editor.apply();
    }

    public String getTimerHash() {
        // null when no hash was saved or after clearTimerState.
        return mPrefs.getString(KEY_TIMER_HASH, null);
    }

    // save last location
    public void saveLastLocation(Location location, Date date) {
        // Both location and date must be non-null; the five values go into one editor and are
        // applied together.
        SharedPreferences.Editor editor = mPrefs.edit();

        editor.putString(PREFS_LAST_LOCATION_PROVIDER, location.getProvider());
        // SharedPreferences has no double type, so each coordinate is stored as its raw IEEE bits
        // and restored bit for bit; for example a latitude of 48.2 reads back as exactly 48.2.
        editor.putLong(PREFS_LAST_LOCATION_LATITUDE, Double.doubleToRawLongBits(location.getLatitude()));
        editor.putLong(PREFS_LAST_LOCATION_LONGITUDE, Double.doubleToRawLongBits(location.getLongitude()));
        editor.putFloat(PREFS_LAST_LOCATION_ACCURACY, location.getAccuracy());
        editor.putLong(PREFS_LAST_LOCATION_DATE, date.getTime());

        editor.apply();
    }

    public Location getLastLocation() {
        Location location = null;

        // Rebuilds a Location only when all five keys exist, so an incomplete entry yields null
        // rather than defaults; the saved date has to be present but is not copied onto the
        // returned Location.
        if (mPrefs.contains(PREFS_LAST_LOCATION_PROVIDER) && mPrefs.contains(PREFS_LAST_LOCATION_LATITUDE) && mPrefs
                .contains(PREFS_LAST_LOCATION_LONGITUDE) && mPrefs.contains(PREFS_LAST_LOCATION_ACCURACY) && mPrefs
                .contains(PREFS_LAST_LOCATION_DATE)) {
            location = new Location(mPrefs.getString(PREFS_LAST_LOCATION_PROVIDER, "Error"));
            // The -1 defaults cannot be reached here because every key was checked for presence
            // above.
            location.setLatitude(Double.longBitsToDouble(mPrefs.getLong(PREFS_LAST_LOCATION_LATITUDE, -1l)));
            location.setLongitude(Double.longBitsToDouble(mPrefs.getLong(PREFS_LAST_LOCATION_LONGITUDE, -1l)));
            location.setAccuracy(mPrefs.getFloat(PREFS_LAST_LOCATION_ACCURACY, -1f));
        }

        return location;
    }

    /**
     * Removes only the timer hash; getTimerHash then returns null.
     */
    public void clearTimerState() {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.remove(KEY_TIMER_HASH);
        editor.apply();
    }

    public void saveCurrentSuggestedContact(GuardianDetails contact) {

        // A null contact, a null number or an empty number all store an empty string, which
        // getCurrentSuggestedContact cannot tell apart from nothing having been saved.
        String phoneNumber = "";

        if (contact != null && contact.getNumber() != null && !contact.getNumber().isEmpty())
            phoneNumber = contact.getNumber();

        // Mode 0 is Context.MODE_PRIVATE; this file is separate from mPrefs.
        SharedPreferences settings = context.getSharedPreferences(PREFS_LAST_SUGGESTED, 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(PREFS_LAST_SUGGESTED_NUMBER_KEY, phoneNumber);
        editor.apply();
    }

    public String getCurrentSuggestedContact() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_LAST_SUGGESTED, 0);

        // Returns an empty string when no number was saved.
        return settings.getString(PREFS_LAST_SUGGESTED_NUMBER_KEY, "");
    }

    // remember for each contact that already has been asked for sharing the location
    public void saveAskedMap(String mapSerialized) {
        // The serialized map is stored exactly as given; this method does not parse or check its
        // format.
        SharedPreferences settings = context.getSharedPreferences(PREFS_ASKED, 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(PREFS_ASKED_KEY, mapSerialized);
        editor.apply();
    }

    public String getAskedMap() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_ASKED, 0);

        // Returns an empty string when no map has been saved or after clearAskedMap.
        return settings.getString(PREFS_ASKED_KEY, "");
    }

    public void clearAskedMap() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_ASKED, 0);
        SharedPreferences.Editor editor = settings.edit();
        // clear empties the whole PREFS_ASKED file, and this class writes no other key into that
        // file.
        editor.clear();
        editor.apply();
    }

    public boolean shouldShowWelcomeDialog() {
        // Returns false until setShowWelcomeDialog(true) has been stored.
        return mPrefs.getBoolean(PREFS_KEY_WELCOME_DIALOG_STATUS, false);
    }

    public void setShowWelcomeDialog(boolean showWelcomeDialog) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean(PREFS_KEY_WELCOME_DIALOG_STATUS, showWelcomeDialog);
        edit.apply();
    }

    public boolean shouldFirstLaunchApp() {
        // Returns false until setFirstLaunchApp(true) has been stored.
        return mPrefs.getBoolean(PREFS_KEY_FIRST_LAUNCH_APP, false);
    }

    public void setFirstLaunchApp(boolean firstLaunchApp) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean(PREFS_KEY_FIRST_LAUNCH_APP, firstLaunchApp);
        edit.apply();
    }

    /**
     * Suggested User Account Type.
     */
    public boolean isPremiumUser() {
        // Separate flag from the stored account type that isPremium reads; false when never set or
        // after clearPremiumUser.
        return mPrefs.getBoolean(PREFS_KEY_USER_IS_PREMIUM, false);
    }

    /**
     * Clear suggested User Account Type.
     */
    public void clearPremiumUser() {
        SharedPreferences.Editor edit = mPrefs.edit();
        // Removing the key makes isPremiumUser fall back to false, the same as if it had never
        // been set.
        edit.remove(PREFS_KEY_USER_IS_PREMIUM);
        edit.apply();
    }

    /**
     * Suggested User Account Type.
     */
    public void setPremiumUser(boolean isPremiumUser) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean(PREFS_KEY_USER_IS_PREMIUM, isPremiumUser);
        edit.apply();
    }

    /**
     * Indicates if the users location's marker picture has to be redrawn.
     */
    public boolean isMyMarkerPicRefreshRequired() {
        // Returns false until setMyMarkerPicRefreshRequired(true) is stored.
        return mPrefs.getBoolean(PREFS_KEY_UPDATE_MY_MARKER_PICTURE, false);
    }

    public void setMyMarkerPicRefreshRequired(boolean refreshRequired) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean(PREFS_KEY_UPDATE_MY_MARKER_PICTURE, refreshRequired);
        edit.apply();
    }

    /**
     * Whether the user login info is valid. If false, the user needs to reenter the credentials.
     */
    public boolean isLoginValid() {
        // Defaults to true, so a fresh install is treated as having a valid login.
        return mPrefs.getBoolean(PREFS_KEY_USER_LOGIN_VALID, true);
    }

    /**
     * Indicates if there is a small campain image url together with its cached copy.
     */
    public boolean hasCampainActionBarImage() {
        // Both the small image URL and its cached copy must be non-empty; TextUtils.isEmpty treats
        // null and the empty string alike.
        return !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_IMAGE_URL_SMALL, ""))
                && !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_IMAGE_CACHE_SMALL, ""));
    }

    public void clearUserCredentials() {
        SharedPreferences.Editor edit = mPrefs.edit();

        // Removes profile, contact, security question and Facebook keys in one editor; the user
        // id, hash, stored password and gender keys are not touched. Afterwards name, email,
        // prefix and phone are gone, so isUserCredentialsPresent returns false.
        edit.remove(PREFS_KEY_USER_NAME);
        edit.remove(PREFS_KEY_USER_FIST_NAME);
        edit.remove(PREFS_KEY_USER_LAST_NAME);
        edit.remove(PREFS_KEY_USER_DISPLAY_NAME);
        edit.remove(PREFS_KEY_USER_EMAIL);
        edit.remove(PREFS_KEY_USER_PHONE_PREFIX);
        edit.remove(PREFS_KEY_USER_PHONE_NUMBER);
        edit.remove(PREFS_KEY_USER_FULL_PHONE_NUMBER);
        edit.remove(PREFS_KEY_USER_ACCOUNT_TYPE);
        edit.remove(PREFS_KEY_USER_TIME_UPDATED);
        edit.remove(PREFS_KEY_USER_SECURE_QUESTION);
        edit.remove(PREFS_KEY_FACEBOOK_ID);
        edit.remove(PREFS_KEY_FACEBOOK_TOKEN);
        edit.remove(PREFS_KEY_USER_FIRST_TIME_FACEBOOK_LOGIN);
        edit.remove(PREFS_KEY_FACEBOOK_PROFILE_PICTURE);
        // The account type was removed above, and this put on the same editor sets it again, so
        // after apply the stored type is FREEMIUM and getUserAccount rebuilds a freemium account.
        edit.putString(PREFS_KEY_USER_ACCOUNT_TYPE, UserAccount.AccountType.FREEMIUM.name());
        edit.apply();
    }

    public void clearFacebookInfo() {
        // Once the id is removed hasFacebookInfo is false, so getUserAccount builds a plain
        // UserAccount; the stored Facebook gender and profile picture stay.
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.remove(PREFS_KEY_FACEBOOK_ID);
        edit.remove(PREFS_KEY_FACEBOOK_TOKEN);
        edit.remove(PREFS_KEY_USER_FIRST_TIME_FACEBOOK_LOGIN);
        edit.apply();
    }

    public String getPin() {
        // Returns the first four characters of the stored value, or "1234" when none is stored;
        // for example a stored "98765" yields "9876". The stored value must hold at least four
        // characters or substring throws StringIndexOutOfBoundsException.
        String PIN = mPrefs.getString(PREFS_KEY_USER_PIN_LOCK_CODE, "1234");
        return PIN.substring(0, 4);
    }

    public void setPin(String pin) {
        SharedPreferences.Editor edit = mPrefs.edit();
        // Stored as given with no length check; getPin relies on it being at least four characters
        // long.
        edit.putString(PREFS_KEY_USER_PIN_LOCK_CODE, pin);
        edit.apply();
    }

    public void setLockCode(boolean seleted) {
        SharedPreferences.Editor edit = mPrefs.edit();
        // Writes the active flag that isLockCodeActive reads, not the set flag that isLockCodeSet
        // reads.
        edit.putBoolean(PREFS_KEY_USER_LOCK_CODE_ACTIVE, seleted);
        edit.apply();
    }

    /**
     * this is only when the user selects a pin otherwise it wouldnt be deleted
     */
    public void setLockCodeSelected(boolean seleted) {
        SharedPreferences.Editor edit = mPrefs.edit();
        // Writes the set flag that isLockCodeSet reads.
        edit.putBoolean(PREFS_KEY_USER_LOCK_CODE_SET, seleted);
        edit.apply();
    }

    public void clearPin() {
        SharedPreferences.Editor edit = mPrefs.edit();
        // Both lock flags become false, but the stored PIN value is not removed, so getPin still
        // returns it.
        edit.putBoolean(PREFS_KEY_USER_LOCK_CODE_SET, false);
        edit.putBoolean(PREFS_KEY_USER_LOCK_CODE_ACTIVE, false);
        edit.apply();
    }

    /**
     * @return true when the user opted for setting a PIN
     */
    public boolean isLockCodeSet() {
        return mPrefs.getBoolean(PREFS_KEY_USER_LOCK_CODE_SET, false);
    }

    public int getAlarmDelay() {
        // Returns 3 when no delay has been stored.
        return mPrefs.getInt(PREFS_KEY_SETTINGS_ALARM_DELAY, 3);
    }

    public void setAlarmDelay(int alarmDelay) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putInt(PREFS_KEY_SETTINGS_ALARM_DELAY, alarmDelay);
        edit.apply();
    }

    public void setLoginValid(boolean isLoginValid) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean(PREFS_KEY_USER_LOGIN_VALID, isLoginValid);
        edit.apply();
    }

    /**
     * this is only for accessing the state of the lock code boolean
     *
     * @return true if LockCode is active
     */
    public boolean isLockCodeActive() {
        return mPrefs.getBoolean(PREFS_KEY_USER_LOCK_CODE_ACTIVE, false);
    }

    public void storeUserCredentials(UserAccount account) {
        SharedPreferences.Editor edit = mPrefs.edit();

        // The id is written only when present, so a null id leaves any earlier stored id in place.
        if (account.getUserId() != null)
            edit.putInt(PREFS_KEY_USER_ID, account.getUserId());

        // Log here is the class resolved from this package, with TAG as the tag.
        Log.d(TAG, "INVITE storeUserCredentials");
        edit.putString(PREFS_KEY_USER_NAME, account.getName());
        edit.putString(PREFS_KEY_USER_HASH, account.getHash());
        edit.putString(PREFS_KEY_USER_FIST_NAME, account.getFirstName());
        edit.putString(PREFS_KEY_USER_LAST_NAME, account.getLastName());
        edit.putString(PREFS_KEY_USER_DISPLAY_NAME, account.getDisplayName());
        edit.putString(PREFS_KEY_USER_EMAIL, account.getEmail());
        edit.putString(PREFS_KEY_USER_PHONE_NUMBER, account.getPhoneNumber());
        edit.putString(PREFS_KEY_USER_FULL_PHONE_NUMBER, account.getFullPhoneNumber());
        edit.putString(PREFS_KEY_USER_PHONE_PREFIX, account.getCountryCode());
        // getAccountType() must not be null here or name() throws.
        edit.putString(PREFS_KEY_USER_ACCOUNT_TYPE, account.getAccountType().name());
        edit.putString(PREFS_KEY_USER_SECURE_QUESTION, account.getSecurityQuestion());
        edit.putString(PREFS_KEY_USER_GENDER, account.getGender());

        edit.putLong(PREFS_KEY_USER_TIME_UPDATED, account.getTimeUpdated());

        // Password and campaign data are written into this same editor, so they are applied
        // together with the fields above by the single apply at the end.
        savePassword(account, edit);
        saveCampainInfo(account.getCampainInfo(), edit);

        // Facebook id and token are written only when a non-empty access token is present;
        // otherwise any previously stored pair is kept.
        if (account.getAccessToken() != null && !account.getAccessToken().isEmpty()) {
            edit.putString(PREFS_KEY_FACEBOOK_ID, account.getFacebookId());
            edit.putString(PREFS_KEY_FACEBOOK_TOKEN, account.getAccessToken());
        }

        edit.apply();
    }

    /**
     * When the caller passes its own editor, values are only added to it and the caller applies
     * them; with a null editor this method opens one and applies it itself.
     */
    private void saveCampainInfo(CampainInfo campainInfo, SharedPreferences.Editor editor) {
        boolean saveEditor = false;
        if (editor == null) {
            editor = mPrefs.edit();
            saveEditor = true;
        }
        // A null campaign writes nothing, so any campaign keys stored earlier remain.
        if (campainInfo != null) {
            editor.putString(PREFS_KEY_USER_CAMPAIN_BRAND_ID, campainInfo.getBrandId());
            editor.putString(PREFS_KEY_USER_CAMPAIN_COUPON_CODE, campainInfo.getCouponCode());
            editor.putString(PREFS_KEY_USER_CAMPAIN_IMAGE_URL_LARGE, campainInfo.getImageUrlLarge());
            editor.putString(PREFS_KEY_USER_CAMPAIN_IMAGE_URL_SMALL, campainInfo.getImageUrlSmall());
            editor.putString(PREFS_KEY_USER_CAMPAIN_IMAGE_CACHE_LARGE, campainInfo.getImageCacheLarge());
            editor.putString(PREFS_KEY_USER_CAMPAIN_IMAGE_CACHE_SMALL, campainInfo.getImageCacheSmall());
            editor.putString(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_SMALL, campainInfo.getFullScreenImageUrlSmall());
            editor.putString(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_MEDIUM, campainInfo.getFullScreenImageUrlMedium());
            editor.putString(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_LARGE, campainInfo.getFullScreenImageUrlLarge());
            editor.putString(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_XLARGE, campainInfo.getFullScreenImageUrlXtraLarge());
            editor.putString(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_CACHE, campainInfo.getImageCacheFullScreen());
            editor.putBoolean(PREFS_KEY_USER_CAMPAIN_IMAGE_IS_FULLSCREEN, campainInfo.hasFullscreenSplashLogo());
        }
        if (saveEditor) {
            editor.apply();
        }
    }

    public void setSharingLocationEnabled(boolean enabled) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean(PREFS_KEY_USER_SHARE_LOCATION, enabled);
        edit.apply();
    }

    public void setVideoRecordingEnabled(boolean enabled) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean(PREFS_KEY_USER_VIDEO_RECORDING_ACTIVE, enabled);
        edit.apply();
    }

    public boolean isVideoRecordingEnabled() {
        // Defaults to true, so video recording counts as enabled until it is switched off.
        return mPrefs.getBoolean(PREFS_KEY_USER_VIDEO_RECORDING_ACTIVE, true);
    }

    public void setAlarmSoundEnabled(boolean enabled) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean(PREFS_KEY_USER_ALARM_SOUND_ACTIVE, enabled);
        edit.apply();
    }

    public boolean isAlarmSoundEnabled() {
        // Defaults to true, so the alarm sound counts as enabled until it is switched off.
        return mPrefs.getBoolean(PREFS_KEY_USER_ALARM_SOUND_ACTIVE, true);
    }

    public boolean isSharingLocationEnabled() {
        // Defaults to true, so location sharing counts as enabled until
        // setSharingLocationEnabled(false) is stored.
        return mPrefs.getBoolean(PREFS_KEY_USER_SHARE_LOCATION, true);
    }

    public boolean isIndian() {
        // Rebuilds the whole account from preferences on each call and delegates the check to that
        // account.
        UserAccount account = getUserAccount();

        return account != null && account.isIndian();
    }

    public UserAccount getUserAccount() {

        // A fresh account is always returned, never null; when nothing is stored its fields carry
        // the defaults below.
        UserAccount account = new UserAccount();

        if (hasFacebookInfo()) {
            // A stored Facebook id switches the result to a FacebookUserAccount that also carries
            // the stored id, token and Facebook gender.
            account = new FacebookUserAccount();
            account.setFacebookId(mPrefs.getString(PREFS_KEY_FACEBOOK_ID, ""));
            account.setAccessToken(mPrefs.getString(PREFS_KEY_FACEBOOK_TOKEN, ""));
            account.setGender(mPrefs.getString(PREFS_KEY_FACEBOOK_GENDER, null));
        }

        // if there is no User... return an empty User Account
        int id = mPrefs.getInt(PREFS_KEY_USER_ID, 0);

        // A stored 0 and a missing id both give 0 here and are turned into a null user id.
        account.setUserId(id != 0 ? id : null);
        account.setHash(mPrefs.getString(PREFS_KEY_USER_HASH, null));
        account.setName(mPrefs.getString(PREFS_KEY_USER_NAME, ""));
        account.setFirstName(mPrefs.getString(PREFS_KEY_USER_FIST_NAME, ""));
        account.setLastName(mPrefs.getString(PREFS_KEY_USER_LAST_NAME, ""));
        account.setDisplayName(mPrefs.getString(PREFS_KEY_USER_DISPLAY_NAME, ""));
        account.setEmail(mPrefs.getString(PREFS_KEY_USER_EMAIL, ""));
        account.setCountryCode(mPrefs.getString(PREFS_KEY_USER_PHONE_PREFIX, ""));
        account.setPhoneNumber(mPrefs.getString(PREFS_KEY_USER_PHONE_NUMBER, ""));
        account.setFullPhoneNumber(mPrefs.getString(PREFS_KEY_USER_FULL_PHONE_NUMBER, ""));
        // The type name is parsed back through AccountType.getType, with FREEMIUM when no type is
        // stored.
        account.setAccountType(UserAccount.AccountType.getType(mPrefs.getString(PREFS_KEY_USER_ACCOUNT_TYPE, UserAccount.AccountType.FREEMIUM.name())));

        account.setTimeUpdated(mPrefs.getLong(PREFS_KEY_USER_TIME_UPDATED, 0));

        // This replaces any gender set in the Facebook branch above, using the user gender key
        // with FEMALE as the default.
        account.setGender(mPrefs.getString(PREFS_KEY_USER_GENDER, UserAccount.Gender.FEMALE.name()));

        // decrypt the password
        String passEntrypted = mPrefs.getString(PREFS_KEY_USER_PASSWORD, "");

        // Only a non-empty stored value is decrypted; on any exception the error is logged and the
        // password stays unset instead of failing the whole read.
        if (!TextUtils.isEmpty(passEntrypted)) {

            try {
                String passwordPlain = SimpleCrypto.decrypt(SEED, passEntrypted);
                account.setPassword(passwordPlain);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        account.setSecurityQuestion(mPrefs.getString(PREFS_KEY_USER_SECURE_QUESTION, ""));
        // Campaign info is always attached, with empty strings when no campaign is stored.
        account.setCampainInfo(getCampainInfo());

        return account;
    }

    public long getLastGuardiansUpdate() {
        // 0 when no update time has been stored.
        return mPrefs.getLong(PREFS_KEY_DB_GUARDIANS_LAST_UPDATE, 0);
    }

    /**
     * Method to check if the user credentials are valid
     *
     * @return true if credentials are valid
     */
    public boolean validateUserAccount() {
        UserAccount account = getUserAccount();
        // getUserAccount never returns null, so the outcome rests on a non-null account type and
        // account.validate().
        return account != null && account.getAccountType() != null && account.validate();
    }

    public boolean isUserCredentialsPresent() {
        // Checks the raw stored keys instead of rebuilding the account.
        return validateUserCredentials();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean isPremium() {
        // Reads the stored account type, which is independent of the isPremiumUser flag.
        return getUserAccount().getAccountType() == UserAccount.AccountType.PREMIUM;
    }

    private boolean validateUserCredentials() {
        // True only when a name check passes and email, phone prefix and phone number are all
        // non-empty.
        return validateName() &&
                !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_EMAIL, "")) &&
                !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_PHONE_PREFIX, "")) &&
                !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_PHONE_NUMBER, ""));
    }

    private boolean validateName() {
        // && binds tighter than ||, so this is name non-empty, or both first and last name
        // non-empty; for example name "" with first "Ana" and last "Li" passes, while first "Ana"
        // alone fails.
        return !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_NAME, "")) ||
                !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_FIST_NAME, "")) &&
                        !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_LAST_NAME, ""));
    }

    public void clearFacebookSession() {

        // The active Facebook SDK session, if any, is closed and its token information cleared.
        Session session = Session.getActiveSession();

        if (session != null) {
            session.closeAndClearTokenInformation();
        }

        // Only these two flags change; the stored Facebook id and token stay, and
        // clearFacebookInfo removes them.
        setFirstFacebookLogin(true);
        setPostToFacebook(false);
    }

    public void setFirstFacebookLogin(boolean isFirstLogin) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean(PREFS_KEY_USER_FIRST_TIME_FACEBOOK_LOGIN, isFirstLogin);
        edit.apply();
    }

    public String getFacebookProfileImage() {
        // Returns an empty string when no picture is stored.
        return mPrefs.getString(PREFS_KEY_FACEBOOK_PROFILE_PICTURE, "");
    }

    public void setFacebookProfileImage(String image) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putString(PREFS_KEY_FACEBOOK_PROFILE_PICTURE, image);
        edit.apply();
    }

    public void setPostToFacebook(boolean isPost) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean(PREFS_KEY_USER_POST_TO_FACEBOOK, isPost);
        edit.apply();
    }

    public boolean hasFacebookInfo() {
        // Only the id is checked, so a stored id with an empty token still counts.
        return !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_FACEBOOK_ID, ""));
    }

    public CampainInfo getCampainInfo() {
        // Always returns an object; missing fields are empty strings and the fullscreen flag is
        // false, so callers use hasCampainInfo to see whether a campaign is stored.
        CampainInfo campainInfo = new CampainInfo();
        campainInfo.setBrandId(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_BRAND_ID, ""));
        campainInfo.setCouponCode(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_COUPON_CODE, ""));
        campainInfo.setImageUrlLarge(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_IMAGE_URL_LARGE, ""));
        campainInfo.setImageUrlSmall(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_IMAGE_URL_SMALL, ""));
        campainInfo.setImageCacheLarge(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_IMAGE_CACHE_LARGE, ""));
        campainInfo.setImageCacheSmall(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_IMAGE_CACHE_SMALL, ""));
        campainInfo.setFullScreenImageUrlSmall(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_SMALL, ""));
        campainInfo.setFullScreenImageUrlMedium(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_MEDIUM, ""));
        campainInfo.setFullScreenImageUrlLarge(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_LARGE, ""));
        campainInfo.setFullScreenImageUrlXtraLarge(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_XLARGE, ""));
        campainInfo.setImageCacheFullScreen(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_CACHE, ""));
        campainInfo.setHasFullscreenSplashLogo(mPrefs.getBoolean(PREFS_KEY_USER_CAMPAIN_IMAGE_IS_FULLSCREEN, false));
        return campainInfo;
    }

    public void removeCampainInfo() {
        // Removes the same twelve keys that saveCampainInfo writes.
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.remove(PREFS_KEY_USER_CAMPAIN_BRAND_ID);
        edit.remove(PREFS_KEY_USER_CAMPAIN_COUPON_CODE);
        edit.remove(PREFS_KEY_USER_CAMPAIN_IMAGE_URL_LARGE);
        edit.remove(PREFS_KEY_USER_CAMPAIN_IMAGE_URL_SMALL);
        edit.remove(PREFS_KEY_USER_CAMPAIN_IMAGE_CACHE_LARGE);
        edit.remove(PREFS_KEY_USER_CAMPAIN_IMAGE_CACHE_SMALL);
        edit.remove(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_SMALL);
        edit.remove(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_MEDIUM);
        edit.remove(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_LARGE);
        edit.remove(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_URL_XLARGE);
        edit.remove(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_CACHE);
        edit.remove(PREFS_KEY_USER_CAMPAIN_IMAGE_IS_FULLSCREEN);
        // commit writes synchronously on the calling thread, so the keys are gone from disk before
        // this returns; its boolean result is not checked.
        edit.commit();
    }

    public boolean hasCampainInfo() {
        // A campaign counts only with a brand id, a coupon code and at least one splash image
        // variant.
        return !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_BRAND_ID, ""))
                && !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_COUPON_CODE, ""))
                && hasSplashScreenImage();

    }

    public String getCampainInfoId() {
        // Returns the stored brand id when a complete campaign exists, otherwise VENDOR_ID.
        return hasCampainInfo() ? getCampainInfo().getBrandId() : VENDOR_ID;
    }

    public boolean hasSplashScreenImage() {

        // The logo variant needs both the large URL and its cached copy.
        boolean hasLogoVariant =
                !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_IMAGE_URL_LARGE, ""))
                        && !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_IMAGE_CACHE_LARGE, ""));

        // The fullscreen variant needs only its cached copy, not any of its URLs.
        boolean hasFullscreenVariant = !TextUtils.isEmpty(mPrefs.getString(PREFS_KEY_USER_CAMPAIN_FULLSCREEN_IMAGE_CACHE, ""));

        return hasLogoVariant || hasFullscreenVariant;

    }

    private void updateIfNotEmpty(SharedPreferences.Editor edit, String prefsKey, String value) {
        // Null or empty values are skipped, so the existing stored value is kept.
        if (!TextUtils.isEmpty(value)) {
            edit.putString(prefsKey, value);
        }
    }

    private void savePassword(UserAccount account, SharedPreferences.Editor edit) {
        // encrypt the password
        try {
            // Encrypts the password with SEED and puts it into the caller's editor; nothing is
            // applied here.
            if (!TextUtils.isEmpty(account.getPassword())) {

                String passEntrypted = SimpleCrypto.encrypt(SEED, account.getPassword());
                edit.putString(PREFS_KEY_USER_PASSWORD, passEntrypted);
            } else {
                // An empty password is only logged, and any previously stored password is kept.
                Log.e(TAG, "Password should not be null !");
            }
        } catch (Exception e) {
            // Encryption errors are logged and not rethrown, so storeUserCredentials still applies
            // the other fields.
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public Comparator<Guardian> getListSortComperator() {
        // Returns the comparator defined on Guardian; no preference value is read.
        return Guardian.NATURAL_SORTORDER;
    }

    // singleton getter
    public static PreferenceUtils getInstance(Context context) {
        // Creates a lazily built shared instance on the first call; later calls ignore their
        // context argument and return that instance, which is separate from any instance created
        // by injection.
        if (instance == null) {
            instance = new PreferenceUtils(context);
        }

        return instance;
    }

    // singleton instance variable
    private static PreferenceUtils instance;

    // summary of the latest server location request stored in SharedPreferences
    public String getDebugData() {

        StringBuffer buffer = new StringBuffer();

        buffer.append("last server location request at ");

        // These keys are not among the constants above; with nothing stored the date is epoch 0 in
        // the local time zone, the response 0 and the hash the text "null".
        long lastUpdateDate = mPrefs.getLong("lastUpdateDate", 0);

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault());
        buffer.append(sdf.format(lastUpdateDate));
        buffer.append("; server returned: ");
        buffer.append(mPrefs.getInt("serverResponse", 0));

        buffer.append("; hash ");
        buffer.append(mPrefs.getString("hashhashhash", "null"));

        return buffer.toString();
    }

    /**
     * Gets the current GCM registration ID from local storage, or an empty string if it doesn't exist (first-time) or
     * the app was updated (GCM requirement).
     */
    public String getGCMRegistrationId() {
        // An empty result tells the caller to register again.
        String registrationId = mPrefs.getString(PREFS_KEY_GCM_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = mPrefs.getInt(PREFS_KEY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        // A missing stored version reads as Integer.MIN_VALUE, which never equals a versionCode or
        // the -1 fallback, so such an id is treated as absent; for example stored 12 and current
        // 13 also gives an empty string.
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        // Reads the id again; it has the same value checked as non-empty above.
        return mPrefs.getString(PREFS_KEY_GCM_REG_ID, "");
    }

    /**
     * Stores the registration ID and the app versionCode in the application's {@code SharedPreferences}
     *
     * @param regId registration ID
     */
    public void storeGCMRegistrationId(String regId) {
        // Stores the id together with the current versionCode, so a later version change makes
        // getGCMRegistrationId return an empty string.
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putString(PREFS_KEY_GCM_REG_ID, regId);
        edit.putInt(PREFS_KEY_APP_VERSION, getAppVersion());
        edit.apply();
    }

    public String getPlanInfo() {
        // Returns the text "loading plan.." until savePlanInfo has stored a value.
        return mPrefs.getString(PREFS_KEY_PLAN_INFO, "loading plan..");
    }

    public void savePlanInfo(String info) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putString(PREFS_KEY_PLAN_INFO, info);
        edit.apply();
    }

    public void setShowUpgradeDialog(boolean isShown) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean(PREFS_KEY_SHOW_UPGRADE_DIALOG, isShown);
        edit.apply();
    }

    /**
     * @return Application's version code from the {@code PackageManager}, or -1 if it can't be found.
     */
    public int getAppVersion() {
        try {
            // Flags 0 requests only the basic package information, which includes versionCode.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 when the package cannot be found.
            return -1;
        }
    }

}
