/*
 * Declares the analytics calls the app makes: one method per tracked user action, people-property
 * setters, account identification and aliasing hooks that take a UserAccount, and generic track
 * and increment calls keyed by MixPanelEvent. Implementations decide how and when each call is
 * sent.
 */
package com.calritia.app.bsafe.util;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.enums.MixPanelEvent;

public interface MixPanelUtils {

    void flush();

    //loggedout props
    void openAppFromIconWithoutBeingLoggedIn();

    void startSos();

    void tapFlashlight();

    void tryFreeClick();

    void goPremium();

    void identifyPeoplePropertyWithDistinctId(String distinctId);

    void identifyPeoplePropertyWithPhone(String phoneNumber);

    //loggedinprops
    void openAppFromIconBeingLoggedIn(UserAccount userAccount);

    void startFollowMe();

    void goPro();

    //setPeopleProperty
    void setPeopleProperty(MixPanelEvent e, Object value);

    void sosAlarmCentral();

    void fakeCall();

    void setPin();

    void confirmCreditCard(String orderName, boolean successs);

    void share();

    void addGuardian();

    void imHere();

    void miniRegister();

    void miniPeopleProperties();

    void startTimer();

    void help();

    void confirmSecurityQuestion();

    void updateAccount(UserAccount userAccount);

    void alias(UserAccount userAccount);

    void createAccount(UserAccount userAccount);

    void setAccountOnPeopleProps(UserAccount userAccount);

    void regularLoginSuccess(UserAccount userAccount);

    void facebookLoginSuccess(UserAccount userAccount);

    void peopleCreateProfileDate();

    void peopleSetLastLaunchDate();

    String createTestGroupValue(Integer testGroup);

    void increment(MixPanelEvent mixPanelEvent);

    void track(MixPanelEvent mixPanelEvent);

    void register(UserAccount userAccount);
}
