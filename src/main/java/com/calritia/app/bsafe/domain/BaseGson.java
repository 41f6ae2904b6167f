package com.calritia.app.bsafe.domain;

import com.google.gson.Gson;

/**
 * Base for domain types that parse JSON: holds the one Gson instance they share.
 */
public abstract class BaseGson {

	private static Gson gson;

	public static synchronized Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}
}
