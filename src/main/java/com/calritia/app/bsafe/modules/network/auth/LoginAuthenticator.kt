/*
 * OkHttp calls this authenticator when a response needs credentials. On a 401, it asks the
 * SessionRefresher to log in again and replays the original request if that works. If the refresh
 * fails, it opens the login screen in a fresh task and clears stored preferences. Returning null
 * hands the 401 response back to the caller unchanged.
 */
package com.calritia.app.bsafe.modules.network.auth

import android.content.Context
import android.content.Intent
import androidx.navigation.NavDeepLinkBuilder
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.auth.AuthActivity
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

class LoginAuthenticator(
    private val applicationContext: Context?,
    private val sessionRefresher: SessionRefresher,
    private val prefsStorage: PrefsStorage
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A 401 from any URL containing login/v3 or updateOsInformation is returned to the caller
        // as is rather than triggering a refresh.
        val isUnauthorized = !response.request.url.toString().contains("login/v3")
            && !response.request.url.toString().contains("updateOsInformation")
            && response.code == HTTP_CODE_UNAUTHORIZED

        if (isUnauthorized) {
            Timber.d("--- UNAUTHORIZED ERROR CATCH")
            return if (sessionRefresher.refreshSession(response)) {
                Timber.d("--- Login Authenticator executes new request after refreshing")
                // Same URL, headers, method and body; OkHttp sends this request in place of the
                // one that received the 401.
                response.request.newBuilder()
                    .headers(response.request.headers)
                    .method(response.request.method, response.request.body)
                    .build()
            } else {
                // With a null context nothing is navigated or cleared, but the 401 still reaches
                // the caller.
                if (applicationContext != null) {
                    navigateToLogin(applicationContext)
                    prefsStorage.clear()
                }
                return null
            }
        }
        return null
    }

    private fun navigateToLogin(applicationContext: Context) {

        val pendingIntent = NavDeepLinkBuilder(applicationContext)
            .setGraph(R.navigation.auth_nav_graph)
            .setDestination(
                R.id.loginTourFragment
            )
            .createPendingIntent()

        val authActivity = Intent(applicationContext, AuthActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // drops the existing back stack so the user lands on login.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("nav_deep_link", pendingIntent)
        }
        applicationContext.startActivity(authActivity)
    }

    companion object {
        const val HTTP_CODE_UNAUTHORIZED = 401
    }
}
