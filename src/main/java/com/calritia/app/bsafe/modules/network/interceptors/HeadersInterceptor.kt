package com.calritia.app.bsafe.modules.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the JSON Accept headers every REST call is sent with. The Content-Type stays the one of the
 * request body, so multipart uploads keep theirs.
 */
class HeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json; charset=utf-8")
            .header("Accept-Charset", "UTF-8")
            .build()
        return chain.proceed(request)
    }
}
