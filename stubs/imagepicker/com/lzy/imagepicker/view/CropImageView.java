// Stand-in for the ImagePicker library (com.lzy.imagepicker), which no registry serves: only the members this app calls, written from its callers.
package com.lzy.imagepicker.view;

/** Holds the crop-frame shape setting used by ImagePicker.setStyle. */
public final class CropImageView {
    private CropImageView() {
    }

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
