package com.calritia.app.bsafe.activites;

import com.fizzbuzz.android.dagger.InjectingActivity;

/**
 * Base for the plain (non-fragment) legacy screens: an Activity injected from the application's
 * object graph.
 */
public abstract class BaseActivity extends InjectingActivity {
}
