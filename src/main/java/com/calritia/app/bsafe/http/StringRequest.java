package com.calritia.app.bsafe.http;

import java.util.Map;

/**
 * Class for simple string request.
 * 
 */
public class StringRequest {

	/**
	 * Returns null here, so callers must handle a null map.
	 */
	protected Map<String, String> getParams() {
		return null;
	}
}
