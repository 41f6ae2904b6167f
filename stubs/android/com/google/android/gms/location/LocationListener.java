// Stand-in for com.google.android.gms.location.LocationListener (old Play services location API):
// receives single location fixes.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
