/*
 * Distinguishes personal plans from group plans, as a Serializable enum.
 */
package com.calritia.app.bsafe.domain.premium;

import java.io.Serializable;

	public enum PlanType implements Serializable {
			
		PERSONAL,
		GROUP;

	}
