/*
 * Sends app usage to Mixpanel: each user-action method tracks an event named by MixPanelEvent and
 * usually also bumps a profile counter or stamps a last-used time, using the shared track,
 * increment and setPeopleProperty helpers. The account, login and launch methods set the identity,
 * fill the people profile from a UserAccount through setAccountOnPeopleProps, and register super
 * properties that later events carry. The app version and network operator name are read once in
 * the constructor. The version is reused in profile and super-property payloads, and the carrier
 * only in the profile. Most calls lock on the MixpanelAPI instance, and because Java locks are
 * reentrant, helpers that lock can be called from inside an already locked block.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.domain.FacebookUserAccount;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.enums.MixPanelEvent;
import com.calritia.app.bsafe.exceptions.AgeException;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MixPanelUtilsImpl implements MixPanelUtils {

    /**
     * Passed to initPushHandling each time the people profile is prepared, in both
     * miniPeopleProperties and setAccountOnPeopleProps.
     */
    private static final String MIXPANEL_GOOGLE_CLOUD_MESSAGING_SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * Pattern getNow uses for every timestamp it sends; it carries no time-zone part.
     */
    public static final String MIXPANEL_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private static final String TAG = MixPanelUtils.class.getSimpleName();
    /**
     * Pattern getAge expects for birth dates, with the month first.
     */
    public static final String FACEBOOK_BIRTHDATE_DATE_FORMAT = "MM/dd/yyyy";

    private GuardianDao guardianDao;

    /**
     * Stays null when the package lookup in the constructor fails; JSONObject.put drops a key
     * given a null value, so bsafe_version is then left out of every payload.
     */
    private String versionName;

    /**
     * Stays null when there is no TelephonyManager or the package lookup throws first; $carrier is
     * then left out of the profile.
     */
    private String carrier;

    private final MixpanelAPI mMixpanel;

    public MixPanelUtilsImpl(Context context, GuardianDao guardianDao, MixpanelAPI mixpanel) {
        this.guardianDao = guardianDao;
        this.mMixpanel = mixpanel;
        // Both lookups share one try block. A NameNotFoundException at the version lookup skips
        // the carrier lookup too, and the object is still built with both fields null.
        try {
            versionName =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager != null) {
                carrier = telephonyManager.getNetworkOperatorName();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Track SOS
     */
    @Override
    public void startSos() {
        MixPanelEvent event = MixPanelEvent.SOS_ALARM;
        track(event);
        // The last-SOS time is set between the event and the counter bump; each helper takes the
        // lock on its own, so the three updates are not one atomic step.
        setPeopleProperty(MixPanelEvent.LAST_SOS, getNow());
        event = MixPanelEvent.SOS_ALARM_INCREMENT;
        increment(event);
    }

    /**
     * Track Startfollowme
     */
    @Override
    public void startFollowMe() {
        MixPanelEvent event = MixPanelEvent.FOLLOW_ME;
        track(event);
        event = MixPanelEvent.FOLLOW_ME_COUNT;
        increment(event);
        setPeopleProperty(MixPanelEvent.LAST_FOLLOW_ME, getNow());
    }

    /**
     * Track timer
     */
    @Override
    public void startTimer() {
        MixPanelEvent event = MixPanelEvent.TIMER;
        track(event);
        event = MixPanelEvent.TIMER_COUNT;
        increment(event);
        setPeopleProperty(MixPanelEvent.LAST_TIMER, getNow());
    }

    /**
     * Track I'm here
     */
    @Override
    public void imHere() {
        MixPanelEvent event = MixPanelEvent.IM_HERE;
        track(event);
        event = MixPanelEvent.IM_HERE;
        increment(event);
        setPeopleProperty(MixPanelEvent.LAST_IM_HERE, getNow());
    }

    /**
     * Track addGuardian This method set the total number of guardians that the user has. This number
     * is counted only for the contacts that has the state ACCEPTED.
     */
    @Override
    public void addGuardian() {
        // Only accepted contacts are counted, and a null list from the DAO counts as zero. The
        // total overwrites the profile property instead of being incremented, so calling this
        // again never double-counts.
        List<Guardian> guardians = guardianDao.getAcceptedContacts();
        int numberOfGuardians = 0;
        if (guardians != null) {
            numberOfGuardians = guardians.size();
        }

        setPeopleProperty(MixPanelEvent.NUMBER_OF_GUARDIANS, numberOfGuardians);
    }

    /**
     * Track createAccount This method is called when the user fills the registration form and
     * everything is ok!
     */
    @Override
    public void createAccount(UserAccount userAccount) {

        // Identifies events and people with the id Mixpanel already uses before the profile is
        // filled, so the profile lands on the same id that alias then links to the phone number.
        synchronized (mMixpanel) {
            identifyPeoplePropertyWithDistinctId(mMixpanel.getDistinctId());
        }

        setAccountOnPeopleProps(userAccount);

        // alias the current distinct id with the user's phone number
        alias(userAccount);

        JSONObject properties = new JSONObject();

        try {
            // A JSONException here is only logged, so the super properties and the CREATE_ACCOUNT
            // event still follow.
            properties.put("$created", getNow());
            mMixpanel.getPeople().set(properties);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }

        // Super properties are registered before the event is tracked, so CREATE_ACCOUNT already
        // carries them.
        register(userAccount);
        MixPanelEvent register = MixPanelEvent.CREATE_ACCOUNT;
        track(register);
    }

    /**
     * Track updateAccount This method is called when the user change a personal data, ex: in the
     * Settings
     */
    @Override
    public void updateAccount(UserAccount userAccount) {

        // No identify call happens here; the profile update goes to whatever identity is current.
        setAccountOnPeopleProps(userAccount);

        MixPanelEvent event = MixPanelEvent.UPDATED_PROFILE;
        track(event);
    }

    /**
     * Track openAppFromIconBeingLoggedIn This method is called when the user launch the app
     * with a login saved
     */
    @Override
    public void openAppFromIconBeingLoggedIn(UserAccount userAccount) {
        // The profile is refreshed on each logged-in launch. The launch counter then goes up by
        // one, and the last launch time is set before LAUNCH_APP is tracked.
        setAccountOnPeopleProps(userAccount);

        increment(MixPanelEvent.LAUNCH_APP_COUNT);
        peopleSetLastLaunchDate();
        track(MixPanelEvent.LAUNCH_APP);
    }

    /**
     * Track openAppFromIconWithoutBeingLoggedIn This method is called when the user launch the app
     * without login
     */
    @Override
    public void openAppFromIconWithoutBeingLoggedIn() {
        // The user stays on the existing distinct id. launch_wo_register is set to "true" here and
        // switched back to "false" by setAccountOnPeopleProps once an account is known.
        identifyPeoplePropertyWithDistinctId(mMixpanel.getDistinctId());
        miniPeopleProperties();
        miniRegister();

        MixPanelEvent event = MixPanelEvent.LAUNCH_APP_WO_LOGIN;
        track(event);
    }

    @Override
    public void facebookLoginSuccess(UserAccount userAccount) {
        // Identity switches to the phone number before the profile is written, so the properties
        // land on that phone-number profile.
        identifyPeoplePropertyWithPhone(userAccount.getFullPhoneNumber());
        setAccountOnPeopleProps(userAccount);
        MixPanelEvent trackEvent = MixPanelEvent.LOGIN_APP;
        track(trackEvent);
    }

    @Override
    public void regularLoginSuccess(UserAccount userAccount) {
        // Same steps as facebookLoginSuccess; the account subtype only changes which extra fields
        // setAccountOnPeopleProps adds.
        identifyPeoplePropertyWithPhone(userAccount.getFullPhoneNumber());
        setAccountOnPeopleProps(userAccount);
        MixPanelEvent trackEvent = MixPanelEvent.LOGIN_APP;
        track(trackEvent);
    }

    /**
     * Aliases the current distinct id with the user's full phone number, so that events sent
     * before identification are linked to the user.
     *
     * @param userAccount The user account that we want to save on mixpanel.
     */
    @Override
    public void alias(UserAccount userAccount) {
        try {
            JSONObject props = new JSONObject();
            // Sent as the $create_alias event with the phone number under alias. A JSONException
            // is rethrown unchecked, so within createAccount it stops the method before $created,
            // the super properties and CREATE_ACCOUNT.
            props.put("alias", userAccount.getFullPhoneNumber());
            mMixpanel.track("$create_alias", props);
        } catch (JSONException e) {
            throw new RuntimeException("Can't construct a Mixpanel message", e);
        }
    }

    /**
     * Set persistent values (super properties), stored locally and sent with every event.
     *
     * @param userAccount The user account
     */
    @Override
    public void register(UserAccount userAccount) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("bsafe_version", versionName);
            // Facebook accounts add age and gender, while other accounts only get signup_type
            // "Number". A failed age parse is logged and leaves only age out.
            if (userAccount instanceof FacebookUserAccount) {
                FacebookUserAccount facebookUserAccount = (FacebookUserAccount) userAccount;
                try {
                    int age = getAge(facebookUserAccount.getBirthDate());
                    properties.put("age", age);
                } catch (AgeException e) {
                    Log.w(TAG, e.getMessage(), e);
                }
                properties.put("gender", facebookUserAccount.getGender());
                properties.put("signup_type", "Facebook");
            } else {
                properties.put("signup_type", "Number");
            }

            // user_type is omitted, not sent as null, when generateUserType finds no label.
            String userType = generateUserType(userAccount);
            if (userType != null) {
                properties.put("user_type", userType);
            }
            properties.put("language", Locale.getDefault());
            mMixpanel.registerSuperProperties(properties);
        } catch (JSONException e) {
            // On a JSONException registerSuperProperties is skipped, so nothing from this call is
            // registered.
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public void miniRegister() {
        // Subset of register used before any account exists: only the version and language.
        JSONObject properties = new JSONObject();
        try {
            properties.put("bsafe_version", versionName);
            properties.put("language", Locale.getDefault());
            mMixpanel.registerSuperProperties(properties);
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public void miniPeopleProperties() {
        try {
            MixpanelAPI.People people = mMixpanel.getPeople();
            people.initPushHandling(MIXPANEL_GOOGLE_CLOUD_MESSAGING_SENDER_ID);
            JSONObject mixpanelPeople = new JSONObject();
            mixpanelPeople.put("launch_wo_register", "true");
            people.set(mixpanelPeople);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Store the user type in Mixpanel.
     *
     * @param userAccount The {@link UserAccount} used to check whether user is FREEMIUM.
     * @return "lansforsakringar", "free" or null
     */
    private String generateUserType(UserAccount userAccount) {
        String userType = null;
        // The build flag wins over the account type. Otherwise only FREEMIUM maps to "free", and
        // any other or missing type gives null.
        if (BuildConfig.IS_LF) {
            userType = "lansforsakringar";
        } else if (userAccount.getAccountType() != null) {
            if (userAccount.getAccountType() == UserAccount.AccountType.FREEMIUM) {
                userType = "free";
            }
        }
        return userType;
    }

    /**
     * Get age from a Facebook birth date in format MM/dd/yyyy.
     *
     * @param facebookDateString The Facebook birth date
     * @return The age of the User
     * @throws AgeException
     */
    public static int getAge(String facebookDateString) throws AgeException {
        // Null or empty input is rejected before parsing, and a ParseException is also turned into
        // AgeException, so callers handle a single exception type.
        if (facebookDateString == null || facebookDateString.isEmpty()) {
            throw new AgeException("facebookDateString is null or empty");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(FACEBOOK_BIRTHDATE_DATE_FORMAT, Locale.US);
        try {
            Date date = sdf.parse(facebookDateString);
            // Calendar years are compared, and one is subtracted when the birthday has not yet
            // occurred this year.
            Calendar cal = GregorianCalendar.getInstance(Locale.getDefault());
            cal.setTime(date);
            int birthdayYear = cal.get(Calendar.YEAR);
            int currentYear = getCurrentYear();
            int year = currentYear - birthdayYear;
            Calendar now = GregorianCalendar.getInstance(Locale.getDefault());
            // Calendar.MONTH is zero-based on both sides, so the comparison holds. Example: born
            // in December and checked in March of the 30th year after gives 30 - 1 = 29. Born on
            // day 20 of the current month and checked on day 19 also subtracts one. On the
            // birthday itself the full difference is kept.
            if (now.get(Calendar.MONTH) < cal.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH))) {
                year--;
            }
            return year;
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
            throw new AgeException(String.format("Not valid format %s", facebookDateString));
        }
    }

    @Override
    public void tapFlashlight() {
        track(MixPanelEvent.TAP_FLASHLIGHT);
    }

    /**
     * Get the current year.
     *
     * @return The current year
     */
    public static int getCurrentYear() {
        Calendar now = GregorianCalendar.getInstance(Locale.getDefault());
        int year = now.get(Calendar.YEAR);
        return year;
    }

    /**
     * Wrapper method. Faster than set each props.
     *
     * @param userAccount User account, if is FacebookUserAccount set more props.
     */
    @Override
    public void setAccountOnPeopleProps(UserAccount userAccount) {
        // A null account is logged and nothing is sent; the lock is only taken for a non-null
        // account.
        if (userAccount == null) {
            Log.e(TAG, "mixed panel - identify - user account is null, aborting");
        } else {
            // The profile is built and set under the lock, so it cannot interleave with an
            // identify call on another thread.
            synchronized (mMixpanel) {

                MixpanelAPI.People people = mMixpanel.getPeople();
                people.initPushHandling(MIXPANEL_GOOGLE_CLOUD_MESSAGING_SENDER_ID);

                JSONObject mixpanelPeople = new JSONObject();

                try {
                    // Fields whose getters return null are dropped by JSONObject.put rather than
                    // sent as null.
                    mixpanelPeople.put("$phone", userAccount.getFullPhoneNumber());
                    mixpanelPeople.put("$email", userAccount.getEmail());
                    mixpanelPeople.put("$name", userAccount.getName());
                    mixpanelPeople.put("$firstname", userAccount.getFirstName());
                    mixpanelPeople.put("$lastname", userAccount.getLastName());
                    mixpanelPeople.put("bsafe_version", versionName);
                    mixpanelPeople.put("language", Locale.getDefault());
                    // store a group per user for split testing
                    if (userAccount.getUserId() != null) {
                        mixpanelPeople.put("test_group", createTestGroupValue(userAccount.getUserId()));
                    }
                    // OS.
                    mixpanelPeople.put("$os", "Android");
                    mixpanelPeople.put("$carrier", carrier);
                    String userType = generateUserType(userAccount);
                    if (userType != null) {
                        mixpanelPeople.put("user_type", userType);
                    }
                    // Marks the profile as registered, reversing the "true" that
                    // miniPeopleProperties sets.
                    mixpanelPeople.put("launch_wo_register", "false");
                    if (userAccount instanceof FacebookUserAccount) {
                        FacebookUserAccount facebookUserAccount = (FacebookUserAccount) userAccount;
                        try {
                            int age = getAge(facebookUserAccount.getBirthDate());
                            mixpanelPeople.put("age", age);
                        } catch (AgeException e) {
                            Log.w(TAG, e.getMessage(), e);
                        }
                        mixpanelPeople.put("gender", facebookUserAccount.getGender());
                    }
                } catch (JSONException e) {
                    // Any JSONException aborts before people.set, so no partial profile is sent.
                    throw new RuntimeException("Mixpanel json failed");
                }
                people.set(mixpanelPeople);
            }
        }
    }

    /**
     * Identify a user using phone number.
     *
     * @param fullPhoneNumber Full phone number.
     */
    @Override
    public void identifyPeoplePropertyWithPhone(String fullPhoneNumber) {
        synchronized (mMixpanel) {
            // People and event identity switch to the phone number together inside one lock.
            mMixpanel.getPeople().identify(fullPhoneNumber);
            mMixpanel.identify(fullPhoneNumber);
        }
    }

    /**
     * Identify a user using the distinct id.
     *
     * @param distinctId Distinct id.
     */
    @Override
    public void identifyPeoplePropertyWithDistinctId(String distinctId) {
        synchronized (mMixpanel) {
            mMixpanel.getPeople().identify(distinctId);
            mMixpanel.identify(distinctId);

        }
    }

    /**
     * Assign a test group value from the last digit of the user id.
     *
     * @param userId The user id.
     * @return Test group id, if not possible return null.
     */
    @Override
    public String createTestGroupValue(Integer userId) {
        String testGroupId = null;
        String userIdString = userId.toString();
        // The group comes from the last decimal digit: 1234 ends in 4, giving E, and 20 ends in 0,
        // giving A. For a negative id the minus sign is never the last character, so -7 gives H.
        String lastInt =
                userIdString.substring(userIdString.length() - 1, userIdString.length());
        int iLastInt = Integer.parseInt(lastInt);
        switch (iLastInt) {
            case 0:
                testGroupId = "A";
                break;
            case 1:
                testGroupId = "B";
                break;
            case 2:
                testGroupId = "C";
                break;
            case 3:
                testGroupId = "D";
                break;
            case 4:
                testGroupId = "E";
                break;
            case 5:
                testGroupId = "F";
                break;
            case 6:
                testGroupId = "G";
                break;
            case 7:
                testGroupId = "H";
                break;
            case 8:
                testGroupId = "I";
                break;
            case 9:
                testGroupId = "J";
                break;
            default:
                break;
        }
        return testGroupId;
    }

    @Override
    public void peopleSetLastLaunchDate() {
        synchronized (mMixpanel) {
            // The LAST_LAUNCH_DATE key is written directly as a profile property with the current
            // local time string.
            mMixpanel.getPeople().set(MixPanelEvent.LAST_LAUNCH_DATE.getKey(), getNow());
        }
    }

    @Override
    public void peopleCreateProfileDate() {
        synchronized (mMixpanel) {
            // Stamps the COMPLETE_REGISTRATION key with the current time string; it is a profile
            // property, not a tracked event.
            mMixpanel.getPeople().set(MixPanelEvent.COMPLETE_REGISTRATION.getKey(), getNow());
        }
    }

    /**
     * Returns the date in the right format to be send to mixpanel.
     *
     * @return The current date, example: 2013-10-07T09:14:29
     */
    private String getNow() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat(MIXPANEL_DATE_FORMAT, Locale.US);
        return sdf.format(Time.getNow());
    }

    /**
     * Set properties for users.
     *
     * @param mixpanelEvent The {@link com.calritia.app.bsafe.enums.MixPanelEvent} event definition.
     * @param object        Primivite type
     */
    @Override
    public void setPeopleProperty(final MixPanelEvent mixpanelEvent, final Object object) {
        synchronized (mMixpanel) {
            // The event enum's key doubles as the profile property name.
            mMixpanel.getPeople().set(mixpanelEvent.getKey(), object);
        }
    }

    /**
     * Increment (+1) a property for users.
     *
     * @param increment The {@link com.calritia.app.bsafe.enums.MixPanelEvent} event definition.
     */
    @Override
    public void increment(MixPanelEvent increment) {
        synchronized (mMixpanel) {
            final MixpanelAPI.People people = mMixpanel.getPeople();
            // Adds 1.0 because the people increment API takes a double.
            people.increment(increment.getKey(), 1.0);
        }
    }

    /**
     * Create a metric and save it to mixpanel.
     *
     * @param increment The {@link com.calritia.app.bsafe.enums.MixPanelEvent} event definition.
     */
    @Override
    public void track(MixPanelEvent increment) {
        synchronized (mMixpanel) {
            // Tracked with no extra properties; registered super properties are still attached.
            mMixpanel.track(increment.getKey(), null);
        }
    }

    /**
     * Flush all events.
     */
    @Override
    public void flush() {
        synchronized (mMixpanel) {
            // Sends queued events and people updates now instead of at the library's next
            // scheduled upload.
            mMixpanel.flush();
        }
    }

    @Override
    public void fakeCall() {
        MixPanelEvent event;
        event = MixPanelEvent.FAKE_CALLS;
        track(event);
        event = MixPanelEvent.FAKE_CALL_COUNT;
        increment(event);
    }

    @Override
    public void help() {
        MixPanelEvent event;
        event = MixPanelEvent.HELP;
        track(event);
        event = MixPanelEvent.HELP_COUNT;
        increment(event);
    }

    @Override
    public void setPin() {
        MixPanelEvent event;
        event = MixPanelEvent.SET_PIN;
        track(event);
        // SET_PIN serves both as the event name and as a profile flag stored as the string "true".
        setPeopleProperty(MixPanelEvent.SET_PIN, "true");
    }

    @Override
    public void share() {
        MixPanelEvent event;
        event = MixPanelEvent.SHARES;
        track(event);
        event = MixPanelEvent.SHARE_COUNT;
        increment(event);
    }

    @Override
    public void goPro() {
        MixPanelEvent event;
        event = MixPanelEvent.GO_PRO;
        track(event);
        event = MixPanelEvent.GO_PRO;
        increment(event);
    }

    @Override
    public void tryFreeClick() {
        MixPanelEvent event;
        event = MixPanelEvent.TRY_FREE_CLICK;
        track(event);
        event = MixPanelEvent.TRY_FREE_CLICK;
        increment(event);
    }

    /**
     * When the user try it for free or buy, when we show the form.
     */
    @Override
    public void goPremium() {
        MixPanelEvent event;
        event = MixPanelEvent.GO_PREMIUM;
        track(event);
    }

    @Override
    public void confirmCreditCard(final String planId, final boolean successInput) {
        // The lock is held for the whole method. The nested track call takes the same lock again,
        // which Java allows.
        synchronized (mMixpanel) {
            final MixPanelEvent event = MixPanelEvent.CONFIRM_CREDITCARD;
            final MixpanelAPI.People people = mMixpanel.getPeople();
            // The outcome is stored as a boolean profile property whether or not the card was
            // confirmed.
            people.set(MixPanelEvent.CONFIRM_CREDITCARD.getKey(), successInput);
            if (successInput) {
                track(event);
                // Plan-specific event name: for example, planId "monthly" gives "go_monthly".
                String eventName = String.format("go_%s", planId);
                mMixpanel.track(eventName, null);
                people.set("service_type", planId);
                // user_type becomes premium directly here, replacing any label set from
                // generateUserType, and the change time is stamped alongside it.
                people.set("user_type", "premium");
                people.set("last_user_type_change_date", getNow());
            } else {
                // On failure only FAILED_CREDITCARD is tracked; service_type and user_type stay as
                // they were.
                track(MixPanelEvent.FAILED_CREDITCARD);
            }
        }
    }

    @Override
    public void confirmSecurityQuestion() {
        MixPanelEvent event;
        event = MixPanelEvent.CONFIRM_SECURITY_QUESTION;
        track(event);
        final MixpanelAPI.People people = mMixpanel.getPeople();
        // The flag is stored as the string "yes", while setPin uses "true".
        people.set(MixPanelEvent.CONFIRM_SECURITY_QUESTION.getKey(), "yes");
    }

    @Override
    public void sosAlarmCentral() {
        MixPanelEvent event;
        event = MixPanelEvent.SOS_ALARM_CENTRAL;
        track(event);
        event = MixPanelEvent.SOS_ALARM_CENTRAL;
        increment(event);
    }


}
