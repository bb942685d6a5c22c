// Stand-in for the ImagePicker library's ImageItem: one picked or taken image file.
package com.ypx.imagepicker.bean;

public class ImageItem {
    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
