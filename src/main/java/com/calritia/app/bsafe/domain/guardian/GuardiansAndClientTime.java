/*
 * Carries a payload describing an alarm's guardians, a client timestamp and whether the server
 * should send SMS. The constructor converts each Guardian into an AlarmHash.Guardian that keeps
 * its name, phone number and primary-guardian flag, plus a flag that is always passed as true.
 * postOnFacebookTimeline starts false and changes only through its setter.
 */
package com.calritia.app.bsafe.domain.guardian;

import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.Guardian;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuardiansAndClientTime implements Serializable{
	private boolean postOnFacebookTimeline = false;
	private List<AlarmHash.Guardian> guardians;
	private String timestamp;
	private Boolean sendSmsFromServer;

	public GuardiansAndClientTime(List<Guardian> guardians, String timestamp, boolean sendSms) {
		// A null input list yields an empty list, so getGuardians returns null only after
		// setGuardians stores one.
		this.guardians = new ArrayList<>();
		if (guardians != null) {
			for (Guardian guardian : guardians) {
				AlarmHash.Guardian alarmHashGuardian = new AlarmHash.Guardian(guardian.getName(), guardian.getPhoneNumber(), true, guardian.isPrimaryGuardian());
				this.guardians.add(alarmHashGuardian);
			}
		}
		this.timestamp = timestamp;
		// The boolean is boxed into a Boolean field; only the setter can make it null.
		this.sendSmsFromServer = sendSms;
	}

	public List<AlarmHash.Guardian> getGuardians() {
		return guardians;
	}

	public void setGuardians(List<AlarmHash.Guardian> guardians) {
		this.guardians = guardians;
	}

	public Boolean getSendSmsFromServer() {
		return sendSmsFromServer;
	}

	public void setSendSmsFromServer(Boolean sendSmsFromServer) {
		this.sendSmsFromServer = sendSmsFromServer;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isPostOnFacebookTimeline() {
		return postOnFacebookTimeline;
	}

	public void setPostOnFacebookTimeline(boolean postOnFacebookTimeline) {
		this.postOnFacebookTimeline = postOnFacebookTimeline;
	}
}
