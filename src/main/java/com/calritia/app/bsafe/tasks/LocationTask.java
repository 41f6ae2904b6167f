package com.calritia.app.bsafe.tasks;

import android.os.AsyncTask;

import com.calritia.app.bsafe.domain.alarm.LocationPoint;
import com.calritia.app.bsafe.util.LocationUtils;
import com.squareup.otto.Bus;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Reads the stored positions of the traces being followed, per trace hash, and posts them on the
 * bus (LocationsEvent) for the map to draw.
 */
public class LocationTask extends AsyncTask<Void, Void, Map<String, List<LocationPoint>>> {

    @Inject
    LocationUtils locationUtils;

    @Inject
    Bus bus;

    @Override
    protected Map<String, List<LocationPoint>> doInBackground(Void... params) {
        return locationUtils.getLocationPointsMyHash();
    }

    @Override
    protected void onPostExecute(Map<String, List<LocationPoint>> points) {
        bus.post(new LocationsEvent(points));
    }

    public static class LocationsEvent {
        private final Map<String, List<LocationPoint>> points;

        public LocationsEvent(Map<String, List<LocationPoint>> points) {
            this.points = points;
        }

        public Map<String, List<LocationPoint>> getPoints() {
            return points;
        }
    }
}
