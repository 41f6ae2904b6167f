// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps SDK): what a marker
// is made from; parcelable, as the app saves it in instance state.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public final class MarkerOptions implements Parcelable {
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        if (position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only position, title, snippet and the icon's bitmap, in this stub's own order,
        // unlike the SDK's safe-parcel layout with many more options; only this CREATOR reads it
        // back.
        dest.writeParcelable(position, flags);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeParcelable(icon == null ? null : icon.getBitmap(), flags);
    }

    public static final Creator<MarkerOptions> CREATOR = new Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel in) {
            MarkerOptions options = new MarkerOptions();
            options.position = in.readParcelable(LatLng.class.getClassLoader());
            options.title = in.readString();
            options.snippet = in.readString();
            Bitmap bitmap = in.readParcelable(Bitmap.class.getClassLoader());
            options.icon = bitmap == null ? null : new BitmapDescriptor(bitmap);
            return options;
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };
}
