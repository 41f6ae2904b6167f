/*
 * Lets Gson deserialize the GuardianDetails type by logging the requested type and always
 * returning a new Guardian, which Gson then fills.
 */
package com.calritia.app.bsafe.creators;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianDetails;
import com.calritia.app.bsafe.util.Log;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class GuardianDetailsInstanceCreator implements InstanceCreator<GuardianDetails>{

    private final transient String TAG = getClass().getSimpleName();

    @Override
    public GuardianDetails createInstance(Type arg0) {
	Log.d(TAG, "arg0="+arg0);
	return new Guardian();
    }

}
