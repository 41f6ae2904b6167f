// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In): the
// account a sign-in returns. Tests make one with create() and pick it with
// GoogleSignIn.setNextAccount.
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String givenName;
    private final String familyName;
    private final String idToken;

    private GoogleSignInAccount(String id, String email, String givenName, String familyName, String idToken) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
        this.idToken = idToken;
    }

    /** An account of the stand-in's Google (not in the SDK). */
    public static GoogleSignInAccount create(String id, String email, String givenName, String familyName) {
        return new GoogleSignInAccount(id, email, givenName, familyName, null);
    }

    /** The account as a sign-in with these options returns it: email and ID token only if asked for. */
    GoogleSignInAccount signedInWith(GoogleSignInOptions options) {
        String token = options.serverClientId == null ? null : idToken(options.serverClientId);
        return new GoogleSignInAccount(id, options.requestEmail ? email : null, givenName, familyName, token);
    }

    /** An unsigned JWT naming the account, for the given server client id. */
    private String idToken(String audience) {
        try {
            long now = System.currentTimeMillis() / 1000;
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", audience)
                    .put("sub", id)
                    .put("email", email)
                    .put("given_name", givenName)
                    .put("family_name", familyName)
                    .put("iat", now)
                    .put("exp", now + 3600);
            return encode(header) + "." + encode(payload) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getIdToken() {
        return idToken;
    }
}
