// Stand-in for the ImagePicker library's MimeType: the image file types, known by their extensions.
package com.ypx.imagepicker.bean;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("jpg", "jpeg"),
    PNG("png"),
    GIF("gif"),
    BMP("bmp"),
    WEBP("webp");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }

    /** The type of a file name by its extension, e.g. "a.JPG" gives JPEG; null when it is no image. */
    public static MimeType ofFileName(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (MimeType type : values()) {
            for (String known : type.extensions) {
                if (known.equals(extension)) {
                    return type;
                }
            }
        }
        return null;
    }
}
