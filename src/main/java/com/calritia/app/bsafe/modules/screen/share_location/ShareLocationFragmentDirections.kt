package com.calritia.app.bsafe.modules.screen.share_location

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.Guardian

class ShareLocationFragmentDirections private constructor() {

    private data class ActionShareLocationFragmentToImHereFragment(
            val guardians: Array<Guardian>) : NavDirections {

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The guardians are cast to a Parcelable array so they can go into the Bundle
                // under the key "guardians".
                result.putParcelableArray("guardians", this.guardians as Array<Parcelable>)
                return result
            }

        override fun getActionId(): Int = R.id.action_shareLocationFragment_to_imHereFragment
    }

    companion object {
        fun actionShareLocationFragmentToImHereFragment(guardians: Array<Guardian>): NavDirections =
                ActionShareLocationFragmentToImHereFragment(guardians)
    }
}
