/*
 * Logs a user in with the stored account and a new password, then stores the account the server
 * returns. login authenticates through loginClient and, on success, fetches and saves the profile
 * image, records a login event, and sets preference flags. A 401 or 403 response deauthenticates
 * the client and becomes an AuthenticationException. The injected fields are filled by the members
 * injector before any call.
 */
package com.calritia.app.bsafe.util;

import android.graphics.Bitmap;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.exceptions.ImageNotFoundException;
import com.calritia.app.bsafe.remote.LoginResult;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.LoginRemoteClient;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.auth.AuthenticationException;

/**
 * Helper class for doing regular (non-Facebook) login
 */
@Singleton
public class LoginUtils
{
    private final String TAG = LoginUtils.class.getSimpleName();
    
    @Inject LoginRemoteClient loginClient;
    @Inject UserRemoteClient userClient;
    @Inject MixPanelUtils mixPanelUtils;
    @Inject PreferenceUtils preferences;
    @Inject ContextUtils contextUtils;
    
    /**
     * If login throws, nothing after it runs, so stored credentials and the login-valid flag are
     * left as they were, apart from the clearing already done.
     */
    public LoginResult loginAndStoreCredentials(String password) throws RemoteException, AuthenticationException
    {
        // Clear old facebook credentials before logging in like a normal user
        preferences.clearFacebookInfo();

        UserAccount instance = preferences.getUserAccount();
        instance.setPassword(password);

        LoginResult result = login(instance);
        UserAccount account = result.getUserAccount();
        // The returned account is given the password and the current time again before it is
        // stored.
        account.setPassword(password);
        account.setTimeUpdated(Time.getNow().getTime());
        preferences.storeUserCredentials(account);
        preferences.setLoginValid(true);
        return result;
    }

    public LoginResult login(UserAccount instance) throws RemoteException, AuthenticationException
    {
        try
        {
            // A result that is not authenticated, or one with no account, both end in
            // AuthenticationException.
            LoginResult result = loginClient.authenticate(instance);
            if (!result.isAuthenticated())
            {
                throw new AuthenticationException();
            }
            UserAccount account = result.getUserAccount();
            if (account != null)
            {
                // Image failures, whether an IO error or a missing image, are only logged, so
                // login still succeeds without a profile picture.
                try {
                    Bitmap image = userClient.checkImageExistOnServer(instance.getFullPhoneNumber());
                    contextUtils.saveProfileImage(ImageUtils.cropCenterBitmap( image));
                }
                catch(IOException e)
                {
                    com.calritia.app.bsafe.util.Log.e(TAG, e.getMessage());
                }
                 catch(ImageNotFoundException e)
                {
                    com.calritia.app.bsafe.util.Log.d(TAG, e.getMessage());
                }
                
                mixPanelUtils.regularLoginSuccess(account);
                
                preferences.setShowWelcomeDialog(true);
                
                // The premium flag is only ever set to true here and is never cleared.
                if (result.userIsPremium())
                {
                    preferences.setPremiumUser(result.userIsPremium());
                }
                return result;
            }
            else
            {
                throw new AuthenticationException();
            }
        }
        catch(RemoteException exception)
        {
            com.calritia.app.bsafe.util.Log.w(TAG, exception.getMessage());

            // Status 401 or 403 deauthenticates the client and becomes an AuthenticationException.
            // Any other remote failure is rethrown unchanged.
            if (exception.getStatusCode() == 401 || exception.getStatusCode() == 403)
            {
                // The user is no longer authenticated, deauthenticate them.
                loginClient.deauthenticate();
                throw new AuthenticationException();
            }
            else
                throw exception;
        }
    }
}
