/*
 * Holds a Facebook user's profile fields, with the picture kept as a Uri.
 */
package com.calritia.app.bsafe.modules.models.domain

import android.net.Uri

data class FacebookUser(
    val id : String,
    val picture : Uri,
    val firstName : String,
    val lastName : String,
    val email : String,
    val gender : String
)
