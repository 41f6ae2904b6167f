// Stand-in for com.vansuita.pickimage.bundle.PickSetup (PickImage library): the picker's options;
// the app uses the defaults (title "Choose", camera and gallery offered).
package com.vansuita.pickimage.bundle;

import java.io.Serializable;

public class PickSetup implements Serializable {
    private final String title = "Choose";
    private final String cameraButtonText = "Camera";
    private final String galleryButtonText = "Gallery";
    private final String cancelText = "Cancel";

    public PickSetup() {
    }

    public String getTitle() {
        return title;
    }

    public String getCameraButtonText() {
        return cameraButtonText;
    }

    public String getGalleryButtonText() {
        return galleryButtonText;
    }

    public String getCancelText() {
        return cancelText;
    }
}
