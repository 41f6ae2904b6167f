// Stand-in for com.facebook.login.LoginResult (Facebook SDK 4.x+).
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Holds only the token; the SDK's also lists granted and denied permissions.
 */
public final class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
