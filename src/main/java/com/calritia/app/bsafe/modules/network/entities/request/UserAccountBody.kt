/*
 * Groups all account fields, password and country code included; each is mutable and non-null.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class UserAccountBody (
    var userId:Int,
    var firstName:String,
    var lastName:String,
    var phoneNumber: String,
    var email: String,
    var password: String,
    var gender: String,
    var countryCode: String
)
