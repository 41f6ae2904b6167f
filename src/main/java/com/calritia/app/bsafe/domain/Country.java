package com.calritia.app.bsafe.domain;

/**
 * A country of the dialling-code list: its name, its prefix and its short (ISO) code.
 */
public class Country {

	private final String name;
	private final String prefix;
	private final String code;

	public Country(String name, String prefix, String shortName) {
		this.name = name;
		this.prefix = prefix;
		this.code = shortName;
	}

	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		return name + " (" + prefix + ")";
	}
}
