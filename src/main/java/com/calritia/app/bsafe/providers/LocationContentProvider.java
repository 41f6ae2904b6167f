package com.calritia.app.bsafe.providers;

import android.net.Uri;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.dao.Table;

/**
 * The stored positions of traces being followed (table locations) as a content provider; the map
 * observes it.
 */
public class LocationContentProvider extends TableContentProvider {

    public LocationContentProvider() {
        super(LocationMetaData.AUTHORITY, Table.DATABASE_TABLE_LOCATIONS.getTableName());
    }

    public static class LocationMetaData {
        private LocationMetaData() {
        }

        public static final String AUTHORITY = BuildConfig.IS_LF
                ? "com.calritia.app.knappen.provider.Locations" : "com.calritia.provider.Locations";

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
                + Table.DATABASE_TABLE_LOCATIONS.getTableName());
    }
}
