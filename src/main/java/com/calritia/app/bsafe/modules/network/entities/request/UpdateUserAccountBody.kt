/*
 * Carries the names, email and gender for an account update; gender is FEMALE unless the caller
 * passes another.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class UpdateUserAccountBody (
    var firstName:String,
    var lastName:String,
    var email:String,
    var gender:String = "FEMALE",
)
