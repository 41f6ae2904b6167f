/*
 * Enumerates three result states: success, error and still loading.
 */
package com.calritia.app.bsafe.modules.network

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
