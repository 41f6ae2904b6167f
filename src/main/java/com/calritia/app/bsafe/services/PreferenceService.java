/*
 * Service stub whose getAskedMap returns null and whose onBind returns null, so clients cannot
 * bind to it.
 */
package com.calritia.app.bsafe.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PreferenceService extends Service implements IPreferenceService {

	@Override
	public String getAskedMap() {

		return null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
