/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.calritia.app.bsafe;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.calritia.app.bsafe.permission.C2D_MESSAGE";
  }
}
