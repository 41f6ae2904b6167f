/*
 * Binds TableContentProvider to the basic_contacts table and publishes the authority and table URI
 * that clients pass to the resolver.
 */
package com.calritia.app.bsafe.providers;

import android.net.Uri;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.dao.Table;

/**
 * The guardians (table basic_contacts) as a content provider, so lists and loaders follow their
 * changes.
 */
public class GuardianContentProvider extends TableContentProvider {

    public GuardianContentProvider() {
        super(GuardianMetaData.AUTHORITY, Table.DATABASE_TABLE_BASIC_CONTACTS.getTableName());
    }

    public static class GuardianMetaData {
        private GuardianMetaData() {
        }

        /**
         * BuildConfig.IS_LF picks one of two authority strings, so the two builds expose separate
         * providers.
         */
        public static final String AUTHORITY = BuildConfig.IS_LF
                ? "com.calritia.app.knappen.provider.Guardians" : "com.calritia.provider.Guardians";

        /**
         * Appending a row id to this URI gives the row form the provider matches.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
                + Table.DATABASE_TABLE_BASIC_CONTACTS.getTableName());
    }
}
