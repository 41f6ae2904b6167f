package com.calritia.app.bsafe.modules.screen.auth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.calritia.app.bsafe.R

/**
 * Hosts the sign-in and registration screens: activity_auth holds the nav host of auth_nav_graph,
 * whose start destination is loginTourFragment. That is also where the "nav_deep_link" extra sent
 * after a failed re-login points, so the activity opens there either way.
 */
class AuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
    }
}
