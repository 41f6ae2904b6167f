/*
 * Builds and holds the app's single Retrofit instance and the BsafeApiEngine service created from
 * it. init must run before service is first read. It creates the preference storage first, because
 * building the OkHttp client hands that storage to LoginAuthenticator. It then assembles Retrofit
 * with a lenient Moshi converter, a coroutine call adapter and that client. The client adds
 * headers, keeps session cookies and routes 401 responses to LoginAuthenticator, which uses a
 * SessionRefresherImpl built here with its own storage, interceptor and cookie jar instances.
 */
package com.calritia.app.bsafe.modules.network

import android.content.Context
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.network.adapters.AlarmTypeMoshiAdapter
import com.calritia.app.bsafe.modules.network.adapters.DateMoshiAdapter
import com.calritia.app.bsafe.modules.network.adapters.StatusTypeMoshiAdapter
import com.calritia.app.bsafe.modules.network.adapters.UriMoshiAdapter
import com.calritia.app.bsafe.modules.network.auth.LoginAuthenticator
import com.calritia.app.bsafe.modules.network.auth.SessionRefresherImpl
import com.calritia.app.bsafe.modules.network.interceptors.HeadersInterceptor
import com.calritia.app.bsafe.modules.network.interceptors.SessionCookieJar
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitSingleton {

    /**
     * Set only by init; reading service before init throws UninitializedPropertyAccessException.
     */
    private lateinit var retrofit: Retrofit

    /**
     * System property that points the app at another REST server, e.g. "http://127.0.0.1:8080".
     * It is read when init builds Retrofit; without it the app talks to DEFAULT_BASE_URL.
     */
    const val BASE_URL_PROPERTY = "bsafe.api.url"
    const val DEFAULT_BASE_URL = "https://api.safety-app.example"

    /**
     * Re-read on every access, so code that builds URLs later, such as SessionRefresherImpl, sees
     * the property's value at that moment rather than its value at init.
     */
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    /**
     * Created on first access from whatever retrofit init built; calling init again afterwards
     * does not replace a service that already exists.
     */
    val service: BsafeApiEngine by lazy {
        retrofit.create(BsafeApiEngine::class.java)
    }

    private lateinit var prefsStorage: PrefsStorage

    fun init(applicationContext: Context) {
        // Must run before buildRetrofit, since buildOKHttp passes prefsStorage to
        // LoginAuthenticator.
        prefsStorage = PrefsStorageFactory.build(applicationContext)
        retrofit = buildRetrofit(applicationContext)
    }

    private fun buildOKHttp(applicationContext: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(HeadersInterceptor())
            .cookieJar(SessionCookieJar())
            .addInterceptor(buildLoggers())
            .authenticator(
                LoginAuthenticator(
                    applicationContext,
                    buildSessionRefresher(applicationContext),
                    prefsStorage
                )
            )
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    fun buildMoshi(): Moshi {
        return Moshi.Builder()
            .add(AlarmTypeMoshiAdapter())
            .add(StatusTypeMoshiAdapter())
            .add(UriMoshiAdapter())
            .add(DateMoshiAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()

    }

    fun buildRetrofit(applicationContext: Context): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(buildMoshi()).asLenient())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(buildOKHttp(applicationContext))
            .build()
    }

    /**
     * The refresher gets new instances of storage, headers interceptor, logger and cookie jar
     * rather than the ones on the main client.
     */
    private fun buildSessionRefresher(applicationContext: Context): SessionRefresherImpl {
        return SessionRefresherImpl(
            PrefsStorageImpl(GsonAdapter(Gson()), applicationContext),
            HeadersInterceptor(),
            buildLoggers(),
            SessionCookieJar(),
            GsonAdapter(Gson())
        )
    }

    private fun buildLoggers(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // At level NONE the logging interceptor passes requests through without logging
            // anything.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

}
