/*
 * Called with the changed object of type T; SimpleObservable calls it from notifyObservers.
 */
package com.calritia.app.bsafe.listeners;

public interface OnChangeListener<T> {
	
	void onChange(T observable);
	
}
