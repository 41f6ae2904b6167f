// Stand-in for com.facebook.login.LoginManager (Facebook SDK 4.x+): logs in the user a test chose
// (FacebookUsers.setNextUser) with every permission asked for, or cancels when none was chosen. The result
// reaches the callbacks on the main looper.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookUsers;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logIn(Fragment fragment, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        AccessToken token = FacebookUsers.logInNext();
        if (token != null) AccessToken.setCurrentAccessToken(token);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) return;
            if (token == null) {
                target.onCancel();
            } else {
                target.onSuccess(new LoginResult(token));
            }
        });
    }
}
