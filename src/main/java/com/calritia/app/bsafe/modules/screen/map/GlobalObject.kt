/*
 * Keeps map markers shared process-wide: the user's own marker and guardian markers by string key.
 */
package com.calritia.app.bsafe.modules.screen.map

import com.google.android.gms.maps.model.Marker
import java.util.concurrent.ConcurrentHashMap

object GlobalObject {

    var myLocationMarker: Marker? = null

    var guardiansMarkerMap = ConcurrentHashMap<String, Marker>()

}
