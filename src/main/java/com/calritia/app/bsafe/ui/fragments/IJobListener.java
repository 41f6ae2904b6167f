/*
 * Callback interface with a single method, executionDone, which takes no arguments and returns
 * nothing.
 */
package com.calritia.app.bsafe.ui.fragments;

public interface IJobListener {

    void executionDone();

}
