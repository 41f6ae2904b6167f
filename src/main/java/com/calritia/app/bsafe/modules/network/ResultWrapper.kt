/*
 * Models an API call's outcome as a success with a value and optional status code, an error with
 * an optional code and ApiError, or a network failure.
 */
package com.calritia.app.bsafe.modules.network

import com.calritia.app.bsafe.modules.network.eror_handling.ApiError

sealed class ResultWrapper<out T> {
    data class Success<out T>(val value: T, val code: Int? = null) : ResultWrapper<T>()
    data class GenericError(val code: Int? = null, val error: ApiError?) : ResultWrapper<Nothing>()
    object NetworkError : ResultWrapper<Nothing>()
}
