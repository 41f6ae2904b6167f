package com.calritia.app.bsafe.modules.network.auth

import okhttp3.Response

/**
 * Runs inside an OkHttp authenticator, so an implementation blocks its thread until the refresh
 * ends.
 */
interface SessionRefresher {

    /**
     * Returns true in case of successful refresh of session.
     * Returns false otherwise.
     */
    fun refreshSession(response: Response): Boolean
}
