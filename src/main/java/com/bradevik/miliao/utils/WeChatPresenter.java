package com.bradevik.miliao.utils;

import com.ypx.imagepicker.data.IPickerPresenter;

/**
 * The app's presenter for the image picker. The picker calls nothing on it here.
 */
public class WeChatPresenter implements IPickerPresenter {
}
