package com.calritia.app.bsafe.ui.wizard;

/**
 * Callback from login fragments & login process
 */
public interface WizardContext {

    void onCreateProfile();

    /**
     * Called once the entered number is known to exist. The next method covers the case where that
     * number is not unique.
     */
    void onEnteredPhoneExistUnique();

    void onEnteredPhoneExistNonUnique();

    void onLoginRegistrationSucessful();

    void onMessagingDialogShown();
}
