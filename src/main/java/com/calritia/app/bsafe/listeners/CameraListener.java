/*
 * Lets the object that holds an android Camera expose it and its Parameters.
 */
package com.calritia.app.bsafe.listeners;

import android.hardware.Camera;

public interface CameraListener {

    public Camera.Parameters getParameters();

    public Camera getCamera();
}
