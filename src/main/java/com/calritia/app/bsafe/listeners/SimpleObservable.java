/*
 * Basic EasyObservable that keeps its listeners in a list, with that list as the lock. Subclasses
 * call notifyObservers, which calls each listener in the order it was added.
 */
package com.calritia.app.bsafe.listeners;

import java.util.ArrayList;
import java.util.List;

public class SimpleObservable<T> implements EasyObservable<T> {

	protected final transient List<OnChangeListener<T>> listeners = new ArrayList<OnChangeListener<T>>();
	
	@Override
	public void addListener(OnChangeListener<T> listener) {
		synchronized (listeners) {
			// Duplicates are allowed, so a listener added twice is notified twice; remove takes
			// out only the first copy.
			listeners.add(listener);
		}
	}

	@Override
	public void removeListener(OnChangeListener<T> listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}
	
	protected void notifyObservers(T model) {
		synchronized (listeners) {
			for (OnChangeListener<T> listener : listeners) {
				listener.onChange(model);
			}	
		}
	}
	
	/**
	 * Returns the list itself rather than a copy, so callers see later additions.
	 */
	public List<OnChangeListener<T>> getListeners() {
		return listeners;
	}
	
}
