/*
 * Fills map marker info windows from a layout, showing the marker's title and, when present, its
 * snippet.
 */
package com.calritia.app.bsafe.modules.screen.map

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.calritia.app.bsafe.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MapPopupAdapter(private val inflater: LayoutInflater) : GoogleMap.InfoWindowAdapter {
    /**
     * Returning null keeps the map's default window frame, so the map then asks getInfoContents
     * for the inner view.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View {
        // Getting view from the layout file info_window_map
        val v: View = inflater.inflate(R.layout.info_window_map, null)

        val title = v.findViewById<TextView>(R.id.title)
        title.text = marker.title


        val snippetTxtView = v.findViewById<TextView>(R.id.snippet)
        val snippet = marker.snippet
        // A null snippet hides its text view entirely rather than leaving an empty line.
        if (snippet != null) {
            snippetTxtView.text = snippet
            snippetTxtView.visibility = View.VISIBLE
        } else {
            snippetTxtView.visibility = View.GONE
        }

        return v
    }

}
