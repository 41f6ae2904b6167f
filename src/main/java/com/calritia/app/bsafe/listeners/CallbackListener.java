/*
 * Test helper that records whichever AdapterUpdaterListener callback fires and counts down the
 * given latch. A test can wait on the latch and then read the guardians or the exception.
 */
package com.calritia.app.bsafe.listeners;

import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.remote.RemoteException;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Helper class for CountDownLatch asynchronous unit testing.
 */
public class CallbackListener implements AdapterUpdaterListener {

	/**
	 * Each callback counts down once, so a latch made with count 1 opens on the first success or
	 * failure.
	 */
	private CountDownLatch signal;
	private List<Guardian> guardians;
	private RemoteException exception;

	public CallbackListener(CountDownLatch signal) {
		this.signal = signal;
	}

	@Override
	public void updateGuardians(List<Guardian> guardians) {
		this.guardians = guardians;
		signal.countDown();
	}

	public List<Guardian> getGuardians() {
		return guardians;
	}
	
	@Override
	public void updateGuardiansFailed(RemoteException exception) {
		this.exception = exception;
		signal.countDown();
	}

	public RemoteException getException() {
		return exception;
	}
	
}
