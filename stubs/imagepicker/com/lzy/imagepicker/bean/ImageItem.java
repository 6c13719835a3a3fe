// Stand-in for the ImagePicker library (com.lzy.imagepicker), which no registry serves: only the members this app calls, written from its callers.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image: a local file path and its file name. */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String path;
    public String name;

    public ImageItem() {
    }

    public ImageItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String other = ((ImageItem) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
