// Stand-in for com.google.android.gms.location.LocationListener (Play services location, which
// can't run here): receives the fixes a location client delivers.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
