/*
 * Declares a single getter, getAskedMap, that returns a String.
 */
package com.calritia.app.bsafe.services;

public interface IPreferenceService {
  String getAskedMap();
}
