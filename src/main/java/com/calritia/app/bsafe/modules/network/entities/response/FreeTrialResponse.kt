/*
 * Holds a free-trial reply as a status string and a description.
 */
package com.calritia.app.bsafe.modules.network.entities.response

data class
FreeTrialResponse(

    private val status: String,

    private val description: String
)
