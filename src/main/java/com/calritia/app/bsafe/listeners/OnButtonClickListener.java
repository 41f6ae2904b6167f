/*
 * Single-method click callback that passes the clicked View to the handler.
 */
package com.calritia.app.bsafe.listeners;

import android.view.View;

public interface OnButtonClickListener {
	
	public void onButtonClick(View v);
	
}
