/*
 * Holds an image resource id, a header and item text, passed between components as a Parcelable.
 * The two-argument constructor stores -1 as the image id, and the creator rebuilds an item by
 * reading the int and both strings in the order writeToParcel wrote them.
 */
package com.calritia.app.bsafe.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingsItem implements Parcelable{
    
    private int imageRes;
    private String header;
    private String itemText;
    
    public SettingsItem(int imageRes, String header, String itemText) {
        this.imageRes = imageRes;
        this.header = header;
        this.itemText = itemText;
    }
    
    public SettingsItem(String header, String itemText) {
        // -1 stands for no image, so code using the id as a resource has to test for it first.
        this.imageRes = -1;
        this.header = header;
        this.itemText = itemText;
    }
    
    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageRes);
        dest.writeString(header);
        dest.writeString(itemText);
    }
    
    public static final Parcelable.Creator<SettingsItem> CREATOR = new Parcelable.Creator<SettingsItem>() {
        @Override
        public SettingsItem createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the reads happen in write order:
            // imageRes, header, itemText.
            return new SettingsItem(source.readInt(), source.readString(), source.readString());
        }

        @Override
        public SettingsItem[] newArray(int size) {
            return new SettingsItem[size];
        }
    };
}
