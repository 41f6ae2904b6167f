/*
 * Builds and fires an asynchronous Graph API GET on "/me" with the current access token, asking
 * for id, picture, first and last name and email; the caller gets the result only through the
 * supplied callback.
 */
package com.calritia.app.bsafe.modules.facebook

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod

object UserRequest {
    private const val ME_ENDPOINT = "/me"

    fun makeUserRequest(callback: GraphRequest.Callback) {
        val bundle = Bundle()
        bundle.putString("fields", "id,picture,first_name,last_name,email")

        val request = GraphRequest(
            AccessToken.getCurrentAccessToken(),
            ME_ENDPOINT,
            bundle,
            HttpMethod.GET,
            callback
        )
        request.executeAsync()
    }
}
