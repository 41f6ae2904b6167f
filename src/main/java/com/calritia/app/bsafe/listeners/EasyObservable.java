/*
 * Lets OnChangeListener callbacks register for, and unregister from, change notices of type T.
 */
package com.calritia.app.bsafe.listeners;

public interface EasyObservable<T> {

	void addListener(OnChangeListener<T> listener);
	
	void removeListener(OnChangeListener<T> listener);
		
}
