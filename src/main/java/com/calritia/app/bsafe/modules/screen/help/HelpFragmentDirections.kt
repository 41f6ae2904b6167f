/*
 * Builds navigation directions from the help screen to the web view screen: the companion factory
 * wraps a header and url in a private NavDirections, whose action id and argument bundle the
 * navigation component reads when navigating.
 */
package com.calritia.app.bsafe.modules.screen.help

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calritia.app.bsafe.R

class HelpFragmentDirections private constructor() {
    private data class ActionHelpFragmentToWebViewFragment(val header: String, val url: String = "0") :
        NavDirections {
        override fun getActionId(): Int = R.id.action_helpFragment_To_webViewFragment

        override fun getArguments(): Bundle {
                return Bundle().apply {
                    // The receiving screen must read these arguments under the same "url" and
                    // "header" keys.
                    putString("url", url)
                    putString("header", header)
                }
            }
    }

    companion object {
        fun actionHelpFragmentToWebViewFragment(header: String, url: String = "0"): NavDirections =
            ActionHelpFragmentToWebViewFragment(header, url)
    }
}
