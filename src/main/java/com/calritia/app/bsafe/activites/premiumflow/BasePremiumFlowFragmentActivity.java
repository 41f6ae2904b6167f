/*
 * Empty subclass of InjectingFragmentActivity that adds no fields or behaviour.
 */
package com.calritia.app.bsafe.activites.premiumflow;

import com.fizzbuzz.android.dagger.InjectingFragmentActivity;

public class BasePremiumFlowFragmentActivity extends InjectingFragmentActivity {
}
