/*
 * Implementation of MixPanelUtils that sends nothing: it can be swapped in for MixPanelUtilsImpl
 * so calling code runs without the Mixpanel library or a network. Every method has an empty body
 * except createTestGroupValue, which returns null.
 */
package com.calritia.app.bsafe.util;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.enums.MixPanelEvent;

/**
 * This class allow mock mixpanel library.
 */
public class MixPanelUtilsStub implements MixPanelUtils {

    @Override
    public void startSos() {

    }

    @Override
    public void startFollowMe() {

    }

    @Override
    public void startTimer() {

    }

    @Override
    public void imHere() {

    }

    @Override
    public void addGuardian() {

    }

    /**
     * No identify, alias or profile update happens, so account creation leaves no analytics state
     * behind.
     */
    @Override
    public void createAccount(UserAccount userAccount) {

    }

    @Override
    public void updateAccount(UserAccount userAccount) {

    }

    @Override
    public void openAppFromIconBeingLoggedIn(UserAccount userAccount) {

    }

    @Override
    public void openAppFromIconWithoutBeingLoggedIn() {

    }

    @Override
    public void facebookLoginSuccess(UserAccount userAccount) {

    }

    @Override
    public void regularLoginSuccess(UserAccount userAccount) {

    }

    @Override
    public void alias(UserAccount userAccount) {

    }

    @Override
    public void register(UserAccount userAccount) {

    }

    @Override
    public void miniRegister() {

    }

    @Override
    public void miniPeopleProperties() {

    }

    @Override
    public void tapFlashlight() {

    }

    /**
     * Accepts a null account silently, whereas the real implementation logs an error for it.
     */
    @Override
    public void setAccountOnPeopleProps(UserAccount userAccount) {

    }

    @Override
    public void identifyPeoplePropertyWithPhone(String fullPhoneNumber) {

    }

    @Override
    public void identifyPeoplePropertyWithDistinctId(String distinctId) {

    }

    @Override
    public String createTestGroupValue(Integer userId) {
        // Null matches the real implementation's "no group" result, so callers of either must
        // handle a missing group.
        return null;
    }

    @Override
    public void peopleSetLastLaunchDate() {

    }

    @Override
    public void peopleCreateProfileDate() {

    }

    @Override
    public void setPeopleProperty(MixPanelEvent mixpanelEvent, Object object) {

    }

    @Override
    public void increment(MixPanelEvent increment) {

    }

    @Override
    public void track(MixPanelEvent increment) {

    }

    @Override
    public void fakeCall() {

    }

    @Override
    public void help() {

    }

    @Override
    public void setPin() {

    }

    @Override
    public void share() {

    }

    @Override
    public void goPro() {

    }

    @Override
    public void tryFreeClick() {

    }

    @Override
    public void goPremium() {

    }

    /**
     * Neither the success nor the failure branch of the real version runs; no profile flag or plan
     * event is recorded.
     */
    @Override
    public void confirmCreditCard(String planId, boolean successInput) {

    }

    @Override
    public void confirmSecurityQuestion() {

    }

    @Override
    public void sosAlarmCentral() {

    }

    /**
     * Nothing is queued, so there is nothing to send.
     */
    @Override
    public void flush() {

    }
}
