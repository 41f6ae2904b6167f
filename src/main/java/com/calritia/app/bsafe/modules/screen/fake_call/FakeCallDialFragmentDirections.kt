/*
 * Supplies the one navigation action from the fake call screen to the main screen, which carries
 * no arguments.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calritia.app.bsafe.R

class FakeCallDialFragmentDirections private constructor() {
    companion object {
        fun actionFakeCallDialFragmentToMainFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_fakeCallDialFragment_to_mainFragment)
    }
}
