/*
 * Short-circuits requests when a subclass-supplied connectivity check fails, returning a synthetic
 * 418 response whose body is the given message instead of calling the network.
 */
package com.calritia.app.bsafe.modules.network.interceptors

import com.calritia.app.bsafe.modules.utils.create
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

abstract class NetworkConnectionInterceptor(
  private val errorMsg: String
) : Interceptor {

  companion object {
    const val NO_INTERNET_CODE = 418
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()

    // No chain.proceed happens on this path, so later interceptors and the server never see the
    // request.
    if (!isInternetAvailable()) {
      return Response
        .Builder()
        .code(NO_INTERNET_CODE)
        .message("NetworkConnectionInterceptor")
        .protocol(Protocol.HTTP_2)
        .request(chain.request())
        .body(ResponseBody.create(errorMsg))
        .build()
    }
    return chain.proceed(request)
  }

  abstract fun isInternetAvailable(): Boolean
}
