// Stand-in for the ImagePicker library: takePhoto (the camera, not rebuilt) and withMulti (the gallery).
package com.ypx.imagepicker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.IPickerPresenter;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImagePicker {

    /**
     * The camera is a device: this writes a new plain JPEG (one solid colour) into the app's cache
     * dir and hands that one item to the listener on the main thread. isCopyInDCIM changes nothing.
     */
    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM, OnImagePickCompleteListener listener) {
        String name = imageName != null ? imageName : "IMG_" + System.currentTimeMillis();
        File file = new File(activity.getCacheDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        ArrayList<ImageItem> items = new ArrayList<>();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            items.add(new ImageItem(file.getPath()));
        } catch (IOException e) {
            Log.w("ImagePicker", "could not write " + file, e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onImagePickComplete(items));
    }

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }
}
