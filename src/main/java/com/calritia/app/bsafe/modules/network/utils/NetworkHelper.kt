/*
 * Runs Retrofit calls on the IO dispatcher and maps their outcome into a ResultWrapper instead of
 * throwing. Transport failures become NetworkError, HTTP failures become GenericError with the
 * status code and parsed error body, and anything else becomes GenericError without a code.
 */
package com.calritia.app.bsafe.modules.network.utils

import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.eror_handling.ApiError
import com.calritia.app.bsafe.modules.network.eror_handling.convertErrorBody
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

suspend fun <T : Any> safeApiCall(apiCall: suspend () -> T): ResultWrapper<T> {
  return withContext(Dispatchers.IO) {
    runCatching {
      ResultWrapper.Success(apiCall.invoke())
    }.getOrElse { throwable ->
      when (throwable) {
        is IOException -> ResultWrapper.NetworkError
        is HttpException -> ResultWrapper.GenericError(throwable.code(), convertErrorBody(throwable))
        else -> {
          Timber.e("safe api call error = %s", throwable.message)
          // message.toString() turns a null message into the text "null".
          ResultWrapper.GenericError(null, ApiError(throwable.message.toString()))
        }
      }
    }
  }
}

suspend fun <T : Any?, R : Any> safeApiCall2(transform: (T)-> R, defaultValue: T, apiCall: suspend () -> T?): ResultWrapper<R> {
  return withContext(Dispatchers.IO) {
    runCatching {
      // A null response is replaced by defaultValue before transform runs, so transform always
      // receives a T; an exception thrown by transform is mapped the same way as one from the
      // call.
      ResultWrapper.Success(transform(apiCall.invoke() ?: defaultValue))
    }.getOrElse { throwable ->
      when (throwable) {
        is IOException -> ResultWrapper.NetworkError
        is HttpException -> ResultWrapper.GenericError(throwable.code(), convertErrorBody(throwable))
        else -> {
          Timber.e("safe api call error = %s", throwable.message)
          ResultWrapper.GenericError(null, ApiError(throwable.message.toString()))
        }
      }
    }
  }
}
