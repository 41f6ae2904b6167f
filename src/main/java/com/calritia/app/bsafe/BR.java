/*
 * Fixed integer ids from 0 to 4, one per named binding property, with _all as 0.
 */
package com.calritia.app.bsafe;

public class BR {
  public static final int _all = 0;

  public static final int callerName = 1;

  public static final int twilioCredentials = 2;

  public static final int viewModel = 3;

  public static final int watch = 4;
}
