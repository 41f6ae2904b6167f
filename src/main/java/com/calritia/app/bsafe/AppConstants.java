/*
 * Gathers the app's shared constants: keys for fields in server JSON, a few literal values the
 * server sends, Android intent action and extra names, bundle keys for dialogs, and integer codes
 * for dialogs, progress dialogs, activity results, list item types, web view pages and HTTP-style
 * statuses. Every field in an interface is implicitly public, static and final, so any class can
 * read them as AppConstants.X, and a class that implements the interface can use them unqualified.
 * Nothing here holds state or runs code. A sender and a receiver agree on a key or code only by
 * both using the same constant.
 */
package com.calritia.app.bsafe;

/**
 * Each field is a primitive or String set from a literal, so it is a constant expression that
 * javac copies into every class that reads it; after changing a value, every user must be
 * recompiled or it keeps the old value.
 */
public interface AppConstants {
    
    int PROFILE_IMAGE_SIZE = 200;

    /**
     * Several keys share one literal: "user", "countryCode", "contact", "iprotect", "status",
     * "name", "phoneNumber", "traceUrl" and "guardians" each appear twice, and "hash" four times
     * counting DIALOG_HASH_KEY, so differently named constants can read or write the same field.
     */
    String KEY_API_USER = "user";
    String KEY_API_HASH = "hash";
    String KEY_API_USER_ID = "userId";
    String KEY_API_NAME = "name";
    String KEY_API_FIRST_NAME = "firstName";
    String KEY_API_LAST_NAME = "lastName";
    String KEY_API_USERNAME = "userName";
    String KEY_API_DISPLAYNAME = "displayName";
    String KEY_API_GENDER = "gender";
    String KEY_API_PHONE_NUMBER = "phoneNumber";
    String KEY_API_FULL_PHONE_NUMBER = "fullPhoneNumber";
    String KEY_API_USER_STATUS = "userStatus";
    String KEY_API_EXISTS = "exists";
    String KEY_API_EMAIL = "email";
    String KEY_API_PASSWORD = "password";
    String KEY_API_PASSWORD_CONFIRMATION = "passwordConfirmation";
    String KEY_API_USER_INFORMATION = "userInformation";
    String KEY_API_CONFERENCE_NUMBER = "conferenceNumber";
    /**
     * Holds the same text as KEY_API_COUNTRY_CODE below, so either one addresses the same JSON
     * field.
     */
    String KEY_API_COUNTRY_CODE_SHORT = "countryCode";
    String KEY_API_COUNTRY_CODE_NAME = "countryName";
    String KEY_API_COUNTRY_CODE_PREFIX = "phoneCountryCode";
    String KEY_API_SHOULD_SEND_SMS = "shouldSendSms";
    String KEY_API_COUNTRY_CODE = "countryCode";
    String KEY_API_VALIDATION_ERRORS = "validationErrors";
    String KEY_API_JSON_USER_ARRAY = "user";
    String KEY_API_INVALID_SECURE_ANSWER = "invalid_secure_answer";
    String KEY_API_ERROR_MESSAGE = "errorMessage";
    String KEY_API_GUARDIANS = "guardians";
    String KEY_API_UDID = "udid";
    String KEY_API_USER_FACEBOOK_ID = "facebookId";
    String KEY_API_FACEBOOK_ACCESS_TOKEN = "accessToken";

    String KEY_API_PHONE = "phone";
    String KEY_API_PLATFORM = "platform";
    String KEY_API_REGISTRATION_ID = "regId";

    String KEY_API_GUARDIANS_LAST_UPDATE = "guardiansLastUpdate";
    String KEY_API_ACTIVE = "active";
    String KEY_API_WATCH = "watch";
    String KEY_API_IPROTECT = "iprotect";
    String KEY_API_ID = "id";
    String KEY_API_CONTACT = "contact";
    String KEY_API_GUARDIAN_CONTACT = "contact";
    String KEY_API_GUARDIAN_CONTACT_NAME = "name";
    String KEY_API_GUARDIAN_CONTACT_PHONE = "phoneNumber";
    String KEY_API_GCM_HASH = "hash";

    String KEY_API_URL = "url";

    String KEY_API_COUPON_INFO = "couponInfo";
    String KEY_API_COUPON_RESPONSE = "couponResponse";
    /**
     * Unlike the KEY_API_ entries around it, this is a coupon code value to compare against, not
     * the name of a field.
     */
    String LF_COUPON_CODE = "lansforsakringar";
    String KEY_API_COUPON_CODE = "couponCode";
    String KEY_API_COUPON_SUCCESS = "success";
    String KEY_API_COUPON_BRAND_ID = "brandId";

    String KEY_API_IPROTECT_REQUESTS = "iprotect";

    String KEY_API_REQUEST_DATE = "requestDate";

    String KEY_API_SESSION_TYPE = "sessionType";

    String KEY_API_ACTIVE_SESSIONS = "activeSessions";
    String KEY_API_ALARM_SESSIONS = "alarmSessions";
    String KEY_API_ALARM_SESSIONS_GUARDIANS = "guardianAlarmSessions";
    /**
     * The next five entries are status values to compare with, not field names, and their case
     * differs ("alarm" versus "ACTIVE"); String.equals is case-sensitive, so each matches only its
     * exact spelling.
     */
    String KEY_API_ALARM_STATUS = "status";
    String KEY_API_ALARM_STATUS_ALARM = "alarm";
    String KEY_API_ALARM_STATUS_TIMEOUT = "timeout";
    String KEY_API_ALARM_STATUS_RISK_MODE = "riskMode";
    String KEY_API_ALARM_STATUS_ALARM_ACTIVE = "ACTIVE";
    /**
     * "NULL" is a four-letter string, so it matches only that text as sent by the server; it is
     * not a Java null and not a missing field.
     */
    String KEY_API_ALARM_STATUS_TIMER_ALARM_INACTIVE = "NULL";

    String KEY_API_I_PROTECT_LAST_UPDATE = "incomingGuardiansLastUpdate";


    String KEY_API_USER_TRACES = "userTraces";
    String KEY_API_TRACE_HASH = "hash";
    /**
     * "trace_url" and "traceUrl" on the next line are two different keys; a JSON lookup with one
     * never finds a field spelled the other way.
     */
    String KEY_API_TRACE_URL = "trace_url";
    String KEY_API_TRACE_URL2 = "traceUrl";

    String KEY_API_COORDINATES = "coordinates";
    String KEY_API_LOCATION_LATITUDE = "latitude";
    String KEY_API_LOCATION_LONGITUDE = "longitude";
    String KEY_API_LOCATION_ACCURACY = "accuracy";
    String KEY_API_LOCATION_DATE = "date";
    String KEY_API_LOCATION_TIME = "locationTime";
    String KEY_API_TIMESTAMP = "timestamp";
    String KEY_API_LOCATION = "location";


    String KEY_API_SMS_RECIPIENTS = "recipients";
    String KEY_API_SMS_BODY = "body";

    String KEY_API_PASSWORD_LOGIN = "loginPassword";
    String KEY_API_PHONE_NUMBER_LOGIN = "loginPhoneNumber";
    String KEY_API_GUARDIAN_USER_REQUESTS = "userGuardianRequests";
    String KEY_API_OS_INFORMATION = "userOsInformation";
    String KEY_API_TIMEOUT = "timeOutInSeconds";
    String KEY_API_TIMEINTERVAL = "timeInterval";
    String KEY_API_OUTER_ALARM_MODE = "outerAlarmMode";
    String KEY_API_SEND_SMS_FROM_SERVER = "sendSmsFromServer";
    String KEY_API_SHOULD_CALL = "shouldCall";

    String KEY_API_GUARDIAN_STATUS = "status";

    /**
     * These differ from the client history keys further down ("startDateTimeString",
     * "endDateTimeString"), so the two date pairs address separate fields.
     */
    String KEY_API_START_DATE = "startDate";
    String KEY_API_END_DATE = "endDate";

    String KEY_API_CLIENT_HISTORY_ITEMS = "clientHistoryItems";

    String KEY_API_CLIENT_HISTORY_START_DATE = "startDateTimeString";
    String KEY_API_CLIENT_HISTORY_STOP_DATE = "endDateTimeString";


    String KEY_API_CLIENT_HISTORY_ACTION_TYPE = "actionType";
    String KEY_API_CLIENT_HISTORY_TRACE_URL = "traceUrl";
    String KEY_API_CLIENT_HISTORY_FROM_USER = "userFrom";
    String KEY_API_CLIENT_HISTORY_ITEM_TYPE = "clientHistoryItemTypeString";
    
    String KEY_API_MCC = "mcc";
    String KEY_API_MNC = "mnc";
    
    String KEY_API_COUNTRY_LIST = "countriesAndCountryCodes";

    String KEY_API_COUPON_SMALL_IMAGE = "smallImgUrl";
    String KEY_API_COUPON_LARGE_IMAGE = "largeImgUrl";
    String KEY_API_COUPON_HAS_FULLSCREEN = "fullSplash";

    String KEY_API_COUPON_FULLSCREEN_SMALL_IMAGE = "fullSplashSmall";
    String KEY_API_COUPON_FULLSCREEN_MEDIUM_IMAGE = "fullSplashMedium";
    String KEY_API_COUPON_FULLSCREEN_LARGE_IMAGE = "fullSplashNormal";
    String KEY_API_COUPON_FULLSCREEN_XLARGE_IMAGE = "fullSplashLarge";


    /**
     * Multiplying a count of seconds by this gives milliseconds; for example 180 seconds times
     * 1000 is 180000 ms.
     */
    int MILLISECONDS_IN_SECOND = 1000;

    /**
     * Dialog identifiers. The values are labels only. Across this block and the PROGRESSDIALOG_
     * block no two share a value. A Java switch with duplicate case labels does not compile, so a
     * new identifier needs an unused number if it will sit in such a switch with the others.
     */
    int DIALOG_FOLLOW_ME_START_DIALOG = 1;
    int DIALOG_FOLLOW_ME_STOP = 2;
    int DIALOG_FOLLOW_ME_SET_TIMER = 3;
    int DIALOG_FOLLOW_ME_STOP_TIMER = 4;
    int DIALOG_FOLLOW_ME_UPDATE_TIMER = 5;
    int DIALOG_FOLLOW_ME_START_TIMER_FAILED = 6;
    int DIALOG_FOLLOW_ME_UPDATE_TIMER_FAILED = 7;
    int DIALOG_FOLLOW_ME_STOP_TIMER_FAILED = 8;
    int DIALOG_FOLLOW_ME_START_FAILED = 9;
    int DIALOG_FOLLOW_ME_STOP_FAILED = 10;


    int DIALOG_FOLLOW_ME_ADD_GUARDIANS_FAILED = 11;

    /**
     * 20 is an identifier; the three minutes appear only in the name and are not held in the
     * value.
     */
    int DIALOG_FOLLOW_ME_TIMER_3_MINUTES_LEFT = 20;

    int DIALOG_FOLLOW_ME_SELECT_GUARDIANS = 30;
    int DIALOG_FOLLOW_ME_NOTIFY_GUARDIANS = 31;
    int DIALOG_FOLLOW_ME_NOTIFY_GUARDIANS_TIMER = 32;
    int DIALOG_IM_HERE_SELECT_GUARDIANS = 33;

    int DIALOG_ACCEPT_GUARDIAN_REQUEST = 42;
    int DIALOG_STOP_FOLLOW_GUARDIAN = 43;
    int DIALOG_WATCH_GUARDIAN_STOP = 44;

    int DIALOG_LOG_OUT = 40;
    int DIALOG_WATCH_GUARDIAN = 41;

    int DIALOG_FOLLOWME_STOPPED = 87;

    int DIALOG_LOGIN_INVALID = 50;
    int DIALOG_NETWORK_ERROR = 51;
    int DIALOG_LOGIN_ERROR = 52;
    int DIALOG_LOGIN_AFTER_SOS = 53;

    int DIALOG_GUARDIAN_PENDING = 70;
    int DIALOG_GUARDIAN_INVALID = 71;
    int DIALOG_GUARDIAN_REJECTED = 72;
    int DIALOG_GUARDIAN_ACCEPTED_REMOVE = 73;
    int DIALOG_GUARDIAN_MAKE_CALL = 74;
    int DIALOG_GUARDIAN_FAILED_SAVING = 75;

    int DIALOG_START_SOS = 80;
    int DIALOG_START_SOS_FAILED = 81;
    int DIALOG_STOP_SOS = 82;
    int DIALOG_STOP_SOS_FAILED = 83;
    int DIALOG_SOS_STOPPED = 84;
    /**
     * 85 and 86 are dialog identifiers; the 409 and 410 in the names are not their values.
     */
    int DIALOG_STOP_SOS_409 = 85;
    int DIALOG_STOP_SOS_410 = 86;

    int DIALOG_USER_STATUS_FAILED = 90;

    int DIALOG_WARNING = 100;
    int DIALOG_GPS_DATA_WARNING = 110;

    int DIALOG_NO_GUARDIANS = 130;
    int DIALOG_NO_ACCEPTED_GUARDIANS = 131;

    int DIALOG_PREMIUM_INFO = 140;
    int DIALOG_UPGRADE_AVAILABLE = 141;
    int DIALOG_PREMIUM_REG_FINISHED = 142;
    int DIALOG_PREMIUM_PROMO = 143;


    /**
     * Source order does not follow value: UPDATE_FOLLOWME is 63 and START_FOLLOWME_TIMER is 62,
     * and the two watching and guardian entries jump to 201 and 200.
     */
    int PROGRESSDIALOG_START_FOLLOWME = 60;
    int PROGRESSDIALOG_STOP_FOLLOWME = 61;
    int PROGRESSDIALOG_UPDATE_FOLLOWME = 63;
    int PROGRESSDIALOG_START_FOLLOWME_TIMER = 62;
    int PROGRESSDIALOG_STOP_FOLLOWME_TIMER = 64;
    int PROGRESSDIALOG_UPDATING_TIME = 65;
    int PROGRESSDIALOG_START_FOLLOW_GUARDIAN = 66;
    int PROGRESSDIALOG_STOP_WATCHING = 201;
    int PROGRESSDIALOG_IM_HERE_CHECKING_IN = 67;
    int PROGRESSDIALOG_START_SOS = 68;
    int PROGRESSDIALOG_STOP_SOS = 69;

    int PROGRESSDIALOG_GET_GUARDIANS = 200;

    /**
     * 200 and 202 are the standard HTTP OK and Accepted status codes; 333 is not a standard HTTP
     * status, so comparing a response code with it only matches a server that sends that exact
     * number.
     */
    int SC_OK = 200;
    int SC_ACCEPTED = 202;
    int SC_PARTIAL_SAFETY_MODE_SUCCESS = 333;


    /**
     * Activity result request codes 1, 2 and 4 to 8; 3 is not assigned. They reuse numbers that
     * also serve as dialog identifiers, so a code means something only when it is known to come
     * back as a request code.
     */
    int RESULT_FROM_WIRELESS_SETTINGS = 1;
    int RESULT_FROM_GPS_SETTINGS = 2;
    int RESULT_FROM_DAILER = 4;
    int RESULT_FROM_PINCODE = 5;
    int RESULT_FROM_PINCODE_FOLLOW_ME = 6;
    int RESULT_FROM_PINCODE_FOLLOW_ME_TIMER = 7;
    int RESULT_FROM_PINCODE_TIMER_UPDATE = 8;


    /**
     * Four distinct item type values, in primary and secondary pairs of normal and add-contact
     * items.
     */
    int TYPE_ITEM_NORMAL_PRIMARY = 1;
    int TYPE_ITEM_ADD_CONTACT_PRIMARY = 2;
    int TYPE_ITEM_NORMAL_SECONDARY = 3;
    int TYPE_ITEM_ADD_CONTACT_SECONDARY = 4;


    /**
     * These action strings start with "com.calritia.bsafe", not with the "com.calritia.app.bsafe"
     * package. They are matched only as plain strings.
     */
    String INTENT_ACTION_STOP_SOS = "com.calritia.bsafe.INTENT_ACTION_STOP_SOS";
    String INTENT_ACTION_START_SOS = "com.calritia.bsafe.INTENT_ACTION_START_SOS";
    String INTENT_ACTION_TIMER_COUNTDOWN_ENDED = "com.calritia.bsafe.INTENT_ACTION_TIMER_COUNTDOWN_ENDED";
    String INTENT_ACTION_ALARM_SOUND_FINISHED = "com.calritia.bsafe.INTENT_ACTION_ALARM_SOUND_FINISHED";
    String INTENT_ACTION_EXTRA_CALL_AFTER = "com.calritia.bsafe.INTENT_ACTION_EXTRA_CALL_AFTER";

    String INTENT_ACTION_USERSTATUS_RUN_ONCE = "com.calritia.bsafe.INTENT_ACTION_USERSTATUS_RUN_ONCE";
    String INTENT_ACTION_USER_STATUS_UPDATED = "com.calritia.bsafe.INTENT_ACTION_USER_STATUS_UPDATED";
    String INTENT_ACTION_USER_STATUS_FAILED = "com.calritia.bsafe.INTENT_ACTION_USER_STATUS_FAILED";
    String INTENT_ACTION_USER_STATUS_LOGIN_FAILED = "com.calritia.bsafe.INTENT_ACTION_USER_STATUS_LOGIN_FAILED";
    String INTENT_ACTION_USER_GET_GUARDIAN_LOCATION = "com.calritia.bsafe.INTENT_ACTION_USER_GET_GUARDIAN_LOCATION";
    String INTENT_ACTION_USER_GET_GUARDIANS_WATCHING = "com.calritia.bsafe.INTENT_ACTION_USER_GET_GUARDIANS_WATCHING";

    /**
     * Extra keys are compared as exact strings. Some use "com.calritia.bsafe." and others
     * "com.calritia.bsafe_", and the WEBVIEW keys repeat "bsafe", so a key must always come from
     * its constant rather than being typed again by hand.
     */
    String INTENT_EXTRA_STARTUP_FIRST_TIME = "com.calritia.bsafe.EXTRA_STARTUP_FIRST_TIME";
    String INTENT_EXTRA_HASH = "com.calritia.bsafe.INTENT_EXTRA_HASH";
    String INTENT_EXTRA_HASH_STR = "com.calritia.bsafe.INTENT_EXTRA_HASH_STR";
    String INTENT_EXTRA_EDIT_USER_DATA = "com.calritia.bsafe.EXTRA_EDIT_USER_DATA";
    String INTENT_EXTRA_IS_PREMIUM = "com.calritia.bsafe.INTENT_EXTRA_IS_PREMIUM";
    /**
     * The underscore after "bsafe" is part of this key, so a lookup with a dot in that place finds
     * nothing.
     */
    String INTENT_EXTRA_IS_RESTORING_PREMIUM_FLOW = "com.calritia.bsafe_INTENT_EXTRA_IS_RESTORING_PREMIUM_FLOW";

    String INTENT_EXTRA_TIMER_ALARM_TIME = "com.calritia.bsafe.INTENT_EXTRA_TIMER_ALARM_TIME";

    String INTENT_EXTRA_SOS_TYPE = "com.calritia.bsafe.INTENT_EXTRA_SOS_TYPE";

    /**
     * Has the same text as KEY_API_GUARDIANS, so code using either one reads or writes the same
     * key.
     */
    String GUARDIANS = "guardians";

    String INTENT_EXTRA_ALARM_CALL = "com.calritia.bsafe.EXTRA_ALARM_CALL";
    String INTENT_EXTRA_IN_WIZARD = "com.calritia.bsafe.INTENT_EXTRA_IN_WIZARD";
    String INTENT_EXTRA_REGISTER_FROM_FACEBOOK = "com.calritia.bsafe.EXTRA_REGISTER_FROM_FACEBOOK";
    String INTENT_EXTRA_FACEBOOK_ACCOUNT = "com.calritia.bsafe.EXTRA_FACEBOOK_ACCOUNT";
    String INTENT_EXTRA_FACEBOOK_FIRST_TIME_LOGIN = "com.calritia.bsafe.EXTRA_FACEBOOK_FIRST_TIME_LOGIN";

    String INTENT_EXTRA_ALARM_SERVICE_RES_TO_PLAY = "com.calritia.bsafe.INTENT_EXTRA_ALARM_SERVICE_RES_TO_PLAY";
    String INTENT_EXTRA_TIMER_HASH = "com.calritia.bsafe.INTENT_EXTRA_TIMER_HASH";

    String INTENT_EXTRA_SKIP_SPLASHSCREEN = "com.calritia.bsafe.INTENT_EXTRA_SKIP_SPLASH_SCREEN";


    String INTENT_EXTRA_WEBVIEW_URL = "com.calritia.bsafe.bsafe_INTENT_EXTRA_WEBVIEW_URL";
    String INTENT_EXTRA_WEBVIEW_TYPE = "com.calritia.bsafe.bsafe_INTENT_EXTRA_WEBVIEW_TYPE";
    /**
     * Web view page types run from 1 to 9 without gaps or repeats.
     */
    int WEBVIEW_TYPE_SHOW_TERMS_AND_CONDITIONS = 1;
    int WEBVIEW_TYPE_SHOW_PRIVACY_SETTINGS = 2;
    int WEBVIEW_TYPE_SHOW_FEEDBACK = 3;
    int WEBVIEW_TYPE_SHOW_ABOUT = 4;
    int WEBVIEW_TYPE_SHOW_HELP = 5;
    int WEBVIEW_TYPE_SHOW_ABOUT_KNAPPEN = 6;
    int WEBVIEW_TYPE_SERVICE_EULA = 7;
    int WEBVIEW_TYPE_TERMS_OF_USE = 8;
    int WEBVIEW_TYPE_OPERA = 9;


    String INTENT_EXTRA_USER_STATUS = "com.calritia.bsafe.EXTRA_USER_STATUS";

    /**
     * This key and the SMS click, PIN, fake call and splash screen keys further down use the
     * underscore form of the prefix.
     */
    String INTENT_EXTRA_HISTORY_ITEM = "com.calritia.bsafe_HISTORY_ITEM";

    String INTENT_EXTRA_SMS_CLICK = "com.calritia.bsafe_EXTRA_SMS_CLICK";


    String INTENT_EXTRA_PIN_TURN_OFF = "com.calritia.bsafe_INTENT_EXTRA_PIN_TURN_OFF";
    String INTENT_EXTRA_PIN_CHECK_ALARM = "com.calritia.bsafe_INTENT_EXTRA_PIN_CHECK_ALARM";

    String INTENT_EXTRA_FAKE_INCOMING_CALL = "com.calritia.bsafe_FAKE_INCOMING_CALL";

    /**
     * The value sits on the next line; the constant is one string literal.
     */
    String INTENT_EXTRA_ALARM_SERVICE_SHOW_TIMER_NOTIFICATION =
            "com.calritia.bsafe.EXTRA_ALARM_SERVICE_SHOW_TIMER_NOTIFICATION";
    String INTENT_EXTRA_TIMER_WARNING_NOTIFICATION = "com.calritia.bsafe.EXTRA_TIMER_WARNING_NOTIFICATION";
    String INTENT_EXTRA_ALARM_SERVICE_STOP_SELF = "com.calritia.bsafe.EXTRA_ALARM_SERVICE_STOP_SELF";
    String INTENT_EXTRA_ALARM_SERVICE_CONTROL_TRIGGER_CALL =
            "com.calritia.bsafe.EXTRA_ALARM_SERVICE_CONTROL_TRIGGER_CALL";


    String INTENT_EXTRA_USER_GUARDIANS_WATCHING = "com.calritia.bsafe.EXTRA_USER_GUARDIANS_WATCHING";
    String INTENT_EXTRA_USER_GUARDIAN_LOCATION = "com.calritia.bsafe.EXTRA_USER_GUARDIAN_LOCATION";


    String INTENT_EXTRA_SAFETY_URI = "com.calritia.bsafe.INTENT_EXTRA_SAFETY_URI";

    String INTENT_EXTRA_POSITION_PASSIVE_MODE = "com.calritia.bsafe.INTENT_EXTRA_POSITION_PASSIVE_MODE";

    String INTENT_EXTRA_FORCE_STOP = "com.calritia.bsafe.INTENT_EXTRA_FORCE_STOP";

    String INTENT_EXTRA_SHOW_SPLASH_SCREEN = "com.calritia.bsafe_SHOW_SPLASH_SCREEN";

    String INTENT_EXTRA_VIDEO_FILENAME = "com.calritia.bsafe_video_filename";
    String INTENT_EXTRA_VIDEO_HASH = "com.calritia.bsafe_video_alarm_hash";

    /**
     * Dialog bundle keys are short strings without the package prefix. DIALOG_HASH_KEY holds
     * "hash", the same text as several JSON keys above.
     */
    String KEY_DIALOG_ID = "dialog_id";
    String KEY_DIALOG_TITLE_INT = "dialog_title_int";
    String KEY_DIALOG_TITLE = "dialog_title";
    String KEY_DIALOG_TEXT_INT = "dialog_text_int";
    String KEY_DIALOG_TEXT = "dialog_text_string";
    String KEY_DIALOG_DATA = "dialog_data";
    String KEY_DIALOG_POSITIVE = "dialog_positive";
    String KEY_DIALOG_NEGATIVE = "dialog_negative";
    String KEY_DIALOG_CUSTOM_VIEW = "dialog_custom_view";
    String DIALOG_HASH_KEY = "hash";

    /**
     * The SMS extras use dots inside the key ("SMS_MESSAGE.TYPE"), and each one matches only that
     * exact text.
     */
    String INTENT_EXTRA_SMS_MESSAGE_TYPE = "com.calritia.bsafe.SMS_MESSAGE.TYPE";
    String INTENT_EXTRA_SMS_MESSAGE_TEXT = "com.calritia.bsafe.SMS_MESSAGE.TEXT";
    String INTENT_EXTRA_SMS_MESSAGE_RECIPIENTS =
            "com.calritia.bsafe.SMS_MESSAGE.RECIPIENTS";
    String INTENT_EXTRA_SMS_MESSAGE_FORMAT_INCLUDE_NUMBER =
            "com.calritia.bsafe.SMS_MESSAGE.INCLUDE.NUMBER";

    /**
     * SMS message types 2, 3 and 4; 1 is not assigned here.
     */
    int INTENT_EXTRA_SMS_MESSAGE_TYPE_ALARM_OFF = 2;
    int INTENT_EXTRA_SMS_MESSAGE_TYPE_GUARDIAN = 3;
    int INTENT_EXTRA_SMS_MESSAGE_TYPE_SHARE = 4;

    /**
     * Keys for a password change and for the secure question and answer. The error key
     * KEY_API_INVALID_SECURE_ANSWER above is snake_case, unlike these camelCase keys, so it only
     * matches that spelling.
     */
    String KEY_API_CHANGE_NEW_PASSWORD = "newPassword";
    String KEY_API_CHANGE_NEW_PASSWORD_CONFIRM = "newPasswordConfirmation";
    String KEY_API_SECURE_QUESTION = "secureQuestion";
    String KEY_API_SECURE_ANSWER = "secureAnswer";
}
