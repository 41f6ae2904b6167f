/*
 * Turns a Retrofit HTTP failure into an ApiError by parsing its error body with a reflection-based
 * Moshi adapter, and falls back to the exception's message.
 */
package com.calritia.app.bsafe.modules.network.eror_handling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.HttpException
import timber.log.Timber

fun convertErrorBody(throwable: HttpException): ApiError {
  return kotlin.runCatching {
    val adapter: JsonAdapter<ApiError> = Moshi.Builder()
      .addLast(KotlinJsonAdapterFactory())
      .build()
      .adapter(ApiError::class.java)
    // A missing response or body makes the !! throw inside runCatching, and a JSON null yields the
    // message fallback, so every path returns an ApiError.
    adapter.fromJson(throwable.response()?.errorBody()?.source()!!) ?: ApiError(throwable.message ?: "")
  }.getOrElse {
    if (it is Exception) Timber.e("Couldn't parse the ApiError = ${it.message}")
    ApiError(throwable.message ?: "")
  }
}
