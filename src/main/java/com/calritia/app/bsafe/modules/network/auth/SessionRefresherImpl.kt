/*
 * Logs the user in again synchronously so the session can be renewed after a 401. The login method
 * comes from stored preferences: Facebook first, then Google, and otherwise phone and password.
 * The matching body is posted to the current base URL through a separately built short-timeout
 * client. The result is true only if the server answers with a 2xx code. Any exception, including
 * a network failure, yields false instead of propagating.
 */
package com.calritia.app.bsafe.modules.network.auth

import com.calritia.app.bsafe.modules.mapper.base.JsonAdapter
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.network.entities.request.LoginBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginFacebookBody
import com.calritia.app.bsafe.modules.network.entities.request.LoginGoogleBody
import com.calritia.app.bsafe.modules.network.interceptors.HeadersInterceptor
import com.calritia.app.bsafe.modules.network.interceptors.SessionCookieJar
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.create
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class SessionRefresherImpl(
    private val pref: PrefsStorage,
    private val headersInterceptor: HeadersInterceptor,
    private val loggingInterceptor: HttpLoggingInterceptor,
    private val sessionCookieJar: SessionCookieJar,
    private val jsonAdapter: JsonAdapter,
) : SessionRefresher {

    override fun refreshSession(response: Response): Boolean {
        // This account snapshot supplies the Facebook and Google login bodies.
        val userAccount = pref.userAccount

        Timber.d("REQUEST THAT NEED SESSION REFRESHED %s", response.request.url)

        // A new client is built for each refresh, with 20-second timeouts and no authenticator, so
        // a 401 from the login call ends here as an unsuccessful response instead of re-entering
        // LoginAuthenticator.
        val client = OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(headersInterceptor)
            .addInterceptor(loggingInterceptor)
            .cookieJar(sessionCookieJar)
            .build()

        return try {
            // The branches are checked in order, so when both Facebook and Google info are stored,
            // the Facebook login is used.
            val refreshSessionResponse = when {
                pref.hasFacebookInfo() -> {
                    // with makes the body this, which jsonAdapter serializes into the POST
                    // payload.
                    with(userAccount.run { LoginFacebookBody(facebookId, accessToken, email) }) {
                        client.newCall(
                            Request.Builder()
                                .url("${RetrofitSingleton.baseUrl}$LOGIN_FB_URL")
                                .post(RequestBody.create(jsonAdapter.serialize(this)))
                                .build()
                        ).execute()
                    }
                }
                pref.hasGoogleInfo() -> {
                    with(userAccount.run {
                        LoginGoogleBody(
                            firstName,
                            lastName,
                            email,
                            googleToken
                        )
                    }) {
                        client.newCall(
                            Request.Builder()
                                .url("${RetrofitSingleton.baseUrl}$LOGIN_GOOGLE_URL")
                                .post(RequestBody.create(jsonAdapter.serialize(this)))
                                .build()
                        ).execute()
                    }
                }
                else ->{
                    // This is the fallback when no social login is stored, sending phone number,
                    // password and latest used coupon.
                    with(LoginBody(
                        pref.userAccount.phoneNumber,
                        pref.userAccount.password,
                        pref.userAccount.latestUsedCoupon
                    )) {
                        client.newCall(
                            Request.Builder()
                                .url("${RetrofitSingleton.baseUrl}$LOGIN_METHOD_URL")
                                .post(RequestBody.create(jsonAdapter.serialize(this)))
                                .build()
                        ).execute()
                    }
                }

            }

            // isSuccessful reads only the status code, so it still works after close; closing
            // first releases the connection because the body is never read.
            refreshSessionResponse.close()
            if (refreshSessionResponse.isSuccessful) {
                Timber.d("SESSION REFRESHED")
                true
            } else {
                Timber.d("SESSION NOT REFRESHED %s", refreshSessionResponse.toString())
                false
            }
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    companion object {
        const val LOGIN_METHOD_URL = "/login/v3"
        const val LOGIN_FB_URL = "/login-facebook"
        const val LOGIN_GOOGLE_URL = "/login-google"
    }
}
