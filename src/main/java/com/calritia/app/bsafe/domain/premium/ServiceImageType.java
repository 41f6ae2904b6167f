/*
 * Lists the kinds of service image, each with a lowercase type string and a description of where
 * the image is shown.
 */
package com.calritia.app.bsafe.domain.premium;

import java.io.Serializable;

public enum ServiceImageType implements Serializable {
	SERVICE_MENU("service_menu", "Menu icon"),
	SERVICE_POPUP_LIGHT("service_popup_light", "Upgrade pop up"),
	SERVICE_POPUP_DARK("service_popup_dark", "Credit card screen"),
	SERVICE_PROTECT1("service_protect1", "Guardian screen -> Protected by"),
	SERVICE_PROTECT2("service_protect2", "Guardian screen -> Protected by"),
	SERVICE_PROTECT("service_protect","Guardian menu -> protected icon"),
	SERVICE_ALARM("service_alarm", "Alarm active screen");
	
	/**
	 * getType returns this lowercase string, which differs from name(); ServiceImage parcels use
	 * name() instead.
	 */
	private String type;
	private String description;

	private ServiceImageType(String type, String description) {
		this.type = type;
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}
}
