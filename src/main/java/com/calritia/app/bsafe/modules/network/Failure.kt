/*
 * Nests two Exception subclasses: one carries a server message and the other carries no data.
 */
package com.calritia.app.bsafe.modules.network

sealed class Failure {
    class ServerError(val serverMessage: String) : Exception()
    class NetworkConnection : Exception()
}
