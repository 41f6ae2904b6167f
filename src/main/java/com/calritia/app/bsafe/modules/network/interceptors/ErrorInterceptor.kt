/*
 * Replaces error responses with synthetic ones that keep the original status code but whose body
 * is a caller-supplied message chosen by that code.
 */
package com.calritia.app.bsafe.modules.network.interceptors

import com.calritia.app.bsafe.modules.utils.create
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber

class ErrorInterceptor(
  private val serverUnavailableMsg: String,
  private val serverErrorMsg: String,
  private val requestErrorMsg: String
) : Interceptor {

  companion object {
    const val SERVER_UNAVAILABLE_ERROR_CODE = 502
    const val SERVER_INTERNAL_ERROR_CODE = 500
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val response = chain.proceed(chain.request())
    var msg: String
    val code = response.code
    // Codes below 400, 400 and 401, and anything above 599 pass through unchanged.
    if (!isServerError(code) && !isRequestError(code)) return response
    val body = response.body
    // Reading the body here consumes it; the replacement body carries only the chosen message.
    Timber.d(body?.string())
    // For example, 502 and 500 get their own messages, 404 gets requestErrorMsg, and 503 falls to
    // "Error".
    msg = when {
      code == SERVER_UNAVAILABLE_ERROR_CODE -> serverUnavailableMsg
      code == SERVER_INTERNAL_ERROR_CODE -> serverErrorMsg
      isRequestError(code) -> requestErrorMsg
      else -> "Error"
    }
    // The built response keeps the request and code, but it reports HTTP/2 and a fixed status
    // message.
    return Response.Builder().code(code)
      .message("ErrorInterceptor")
      .protocol(Protocol.HTTP_2)
      .request(chain.request())
      .body(ResponseBody.create(msg))
      .build()
  }

  private fun isAuthError(code: Int): Boolean = code in 400..401

  private fun isRequestError(code: Int): Boolean = code in 402..499

  private fun isServerError(code: Int): Boolean = code in 500..599
}
