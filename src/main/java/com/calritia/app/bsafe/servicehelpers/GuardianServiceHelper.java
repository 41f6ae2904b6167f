/*
 * Wraps GuardianHelperBase with helper type 1: refreshRows runs method 1 with no arguments, and
 * deleteRow runs method 2 with the row id under the key "id".
 */
package com.calritia.app.bsafe.servicehelpers;

import android.content.Context;
import android.os.Bundle;

import com.calritia.app.bsafe.services.GuardianHelperBase;

public class GuardianServiceHelper extends GuardianHelperBase {

	public GuardianServiceHelper(Context context, String resultIntent) {
		super(context, 1, resultIntent);
	}

	public void refreshRows() {
		RunMethod(1);
	}

	public void deleteRow(int rowId) {
		Bundle b = new Bundle();
		b.putInt("id", rowId);
		RunMethod(2, b);
	}

}
