// Stand-in for the ImagePicker library's multi-pick builder: the gallery, read from the device's Pictures folder.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.IPickerPresenter;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * No picker screen is drawn: pick hands over the newest images at once. Only the max count and the
 * mime types choose what is handed over; the other settings change nothing here.
 */
public class MultiPickerBuilder {
    private int maxCount = 9;
    private Set<MimeType> mimeTypes = MimeType.ofImage();
    private Set<MimeType> filterMimeTypes = EnumSet.noneOf(MimeType.class);

    public MultiPickerBuilder(IPickerPresenter presenter) {
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... filterMimeTypes) {
        this.filterMimeTypes = EnumSet.noneOf(MimeType.class);
        this.filterMimeTypes.addAll(Arrays.asList(filterMimeTypes));
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setPreviewVideo(boolean previewVideo) {
        return this;
    }

    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean singlePickImageOrVideoType) {
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean singlePickWithAutoComplete) {
        return this;
    }

    public MultiPickerBuilder setOriginal(boolean original) {
        return this;
    }

    public MultiPickerBuilder setDefaultOriginal(boolean defaultOriginal) {
        return this;
    }

    public MultiPickerBuilder setSelectMode(int selectMode) {
        return this;
    }

    public MultiPickerBuilder setLastImageList(List<ImageItem> lastImageList) {
        return this;
    }

    public MultiPickerBuilder setShieldList(List<ImageItem> shieldList) {
        return this;
    }

    /**
     * Hands the listener, on the main thread, the image files of the Pictures folder, newest first,
     * whose type mimeTypes keeps and filterMimeTypes does not drop, at most maxCount of them.
     */
    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        List<File> images = new ArrayList<>();
        // Only files directly in the public Pictures folder are seen, not subfolders; the library
        // lists images from the device's media store.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                MimeType type = MimeType.ofFileName(file.getName());
                if (file.isFile() && type != null && mimeTypes.contains(type) && !filterMimeTypes.contains(type)) {
                    images.add(file);
                }
            }
        }
        images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < images.size() && i < maxCount; i++) {
            items.add(new ImageItem(images.get(i).getPath()));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onImagePickComplete(items));
    }
}
