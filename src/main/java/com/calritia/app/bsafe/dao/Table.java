package com.calritia.app.bsafe.dao;

/**
 * The tables of the legacy SQLite database, each with its SQL name.
 */
public enum Table {
	DATABASE_TABLE_BASIC_CONTACTS("basic_contacts"),
	DATABASE_TABLE_BASIC_LOG("basic_log"),
	DATABASE_TABLE_I_PROTECT_CONTACTS("i_protect_contacts"),
	DATABASE_TABLE_LOCATIONS("locations"),
	DATABASE_TABLE_SAFETY_MODE_SESSIONS("safetymodesessions");

	private final String tableName;

	Table(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}
}
