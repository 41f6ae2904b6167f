package com.calritia.app.bsafe.services;

import android.content.Context;
import android.os.Bundle;

/**
 * Helper that runs GuardianService database jobs through GuardianHelperBase.
 */
public class GuardianServiceHelper extends GuardianHelperBase {

  /**
	 * @param context the context
	 * @param resultAction the result action passed on to the base helper
	 */  
  public GuardianServiceHelper(Context context, String resultAction) {
    super(context, 1, resultAction);
  }
    
	public void refreshRows(){
		// The method number is what the base helper dispatches on.
		RunMethod(1);
	}
  
	public void deleteRow (int id) {
		Bundle params = new Bundle();
		params.putInt("id", id);
		// The "id" key must match what the handler for method 2 reads.
		RunMethod(2, params);
	}
}
