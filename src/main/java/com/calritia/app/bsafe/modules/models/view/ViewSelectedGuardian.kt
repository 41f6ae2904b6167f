/*
 * Guardian entry that pairs a contact with its image URL and a selection flag that can change.
 */
package com.calritia.app.bsafe.modules.models.view

import com.calritia.app.bsafe.modules.network.entities.response.Contact

data class ViewSelectedGuardian(
    val id: Long,
    val contact: Contact,
    val profileImageUrl: String,
    var selected: Boolean) {
    companion object {
        /**
         * Blank default: id 0, four empty strings for the Contact, an empty URL and selected set
         * to false.
         */
        val empty= ViewSelectedGuardian(
            id = 0,contact = Contact("","","",""),"",false)
    }
}
