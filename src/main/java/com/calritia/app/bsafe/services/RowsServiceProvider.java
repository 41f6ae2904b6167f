/*
 * Runs a guardian-related task selected by a Methods id, creating a new GuardianProcessor for each
 * call and returning its boolean result. An unknown id returns false without doing any work.
 */
package com.calritia.app.bsafe.services;

import android.content.Context;
import android.os.Bundle;

import com.calritia.app.bsafe.processors.GuardianProcessor;

public class RowsServiceProvider implements IServiceProvider {

	private final Context mContext;

	public RowsServiceProvider(Context context) {
		mContext = context;
	}

	@Override
	public boolean RunTask(int methodId, Bundle objects) {
		boolean result = false;
		// Ids come from Methods; the Bundle is read only by the delete case.
		switch (methodId) {
		case Methods.REFRESH_ROWS_METHOD:
			result = refreshRows();
			break;

		case Methods.DELETE_ROW_METHOD:
			result = deleteRow(objects);
			break;
		case Methods.GET_GUARDIANS_METHOD:
			result = getGuardian();
		default:
			break;
		}

		return result;
	}

	private boolean getGuardian() {
		GuardianProcessor processor = new GuardianProcessor(mContext);

		return processor.getGuardians();
	}

	private boolean refreshRows() {

		GuardianProcessor processor = new GuardianProcessor(mContext);

		return processor.resfreshRows();

	}

	private boolean deleteRow(Bundle objects) {
		boolean handled = false;

		// getInt returns 0 when the "id" key is missing, so a Bundle without it deletes id 0.
		int id = objects.getInt(Methods.DELETE_ROW_PARAMETER_ID);
		GuardianProcessor processor = new GuardianProcessor(mContext);
		handled = processor.deleteRow(id);
		return handled;
	}

	/**
	 * Method ids accepted by RunTask, plus the Bundle key that holds the row id to delete.
	 */
	public static class Methods {
		public static final int	REFRESH_ROWS_METHOD		= 1;
		public static final int	DELETE_ROW_METHOD		= 2;
		public static final int	GET_GUARDIANS_METHOD	= 3;

		public static final String DELETE_ROW_PARAMETER_ID	= "id";
	}

}
