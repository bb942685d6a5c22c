// Stand-in for the ImagePicker library's OnImagePickCompleteListener: gets the picked or taken images, on the main thread.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
