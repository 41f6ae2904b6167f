/*
 * Declares RunTask, which takes a method number and a Bundle and returns a boolean.
 */
package com.calritia.app.bsafe.services;

import android.os.Bundle;

public interface IServiceProvider {
  boolean RunTask(int method, Bundle b);
}
