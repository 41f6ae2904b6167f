package com.calritia.app.bsafe.domain.premium;

import com.calritia.app.bsafe.domain.BaseDomain;

/**
 * A premium service as the server describes it: name, licence text and the lowest app versions
 * it runs on.
 */
public abstract class BsafeService extends BaseDomain<BsafeService> {

	protected String name;
	protected String eula;
	protected int minAndroidVersionCode;
	protected int minIphoneVersionCode;

	public String getName() {
		return name;
	}

	public String getEula() {
		return eula;
	}

	public int getMinAndroidVersionCode() {
		return minAndroidVersionCode;
	}

	public int getMinIphoneVersionCode() {
		return minIphoneVersionCode;
	}
}
