/*
 * Callback for asynchronous work, with success and failure results and hooks to show and dismiss
 * progress.
 */
package com.calritia.app.bsafe.listeners;

public interface AsyncCallbackListener {

	public void onSuccess(Object... results);
	
	public void onFailure(Exception exception, Object... results);
	 
	public void onShowProgressBar();
	
	public void dismissProgressDialog();
	
}
