package com.calritia.app.bsafe.util;

import android.content.res.Resources;

import javax.inject.Inject;

/**
 * Resource values for classes that hold no Context.
 */
public class ResourcesUtils {

    private final Resources mResources;

    @Inject
    public ResourcesUtils(Resources resources) {
        mResources = resources;
    }

    public int getColor(int colorRes) {
        return mResources.getColor(colorRes);
    }
}
