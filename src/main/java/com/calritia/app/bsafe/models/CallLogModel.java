/*
 * Caches a call log list with a loaded flag; setCallLogList stores the given list and marks it
 * loaded even when the list is null, while setLoaded changes only the flag.
 */
package com.calritia.app.bsafe.models;

import com.calritia.app.bsafe.domain.CallLogInfo;

import java.util.List;

public class CallLogModel {

	private final String TAG = getClass().getSimpleName();
	private List<CallLogInfo> callLogList;
	private boolean loaded;

	private CallLogModel() {


	}

	public List<CallLogInfo> getCallLogList() {
		return callLogList;
	}

	public void setCallLogList(List<CallLogInfo> callLogList) {
		this.callLogList = callLogList;
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}


}
