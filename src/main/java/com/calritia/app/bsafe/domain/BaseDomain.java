/*
 * Base for Gson-backed domain types; each subclass supplies its own instance-level fromJson
 * parser.
 */
package com.calritia.app.bsafe.domain;

public abstract class BaseDomain<T> extends BaseGson {

	private static final String TAG = BaseDomain.class.getSimpleName();

	public abstract T fromJson(String json);
}
