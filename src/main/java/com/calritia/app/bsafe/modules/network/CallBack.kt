/*
 * Holds one state of a loaded value: loading, success or error. The companion factories build each
 * state, setting the status and leaving unused fields null.
 */
package com.calritia.app.bsafe.modules.network

class CallBack<out T>(var status: Status, val data: T?, val error: Throwable? = null) {
    companion object {
        /**
         * Success accepts null data, so a SUCCESS status does not guarantee a value.
         */
        fun <T> success(data: T?): CallBack<T> {
            return CallBack(Status.SUCCESS, data)
        }

        fun <T> error(error: Throwable): CallBack<T> {
            return CallBack(Status.ERROR, null, error)
        }

        fun <T> loading(): CallBack<T> {
            return CallBack(Status.LOADING, null)
        }
    }
}
