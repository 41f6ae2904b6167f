/*
 * Input-data keys under which the worker reads the caller name and the delay.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

const val extraFakeCallArgsName = "fakeCallArgsName"
const val extraFakeCallArgsDelay = "fakeCallArgsDelay"
