// Stand-in for the ImagePicker library's IPickerPresenter: the app's look for the picker screens, which the stand-in does not draw.
package com.ypx.imagepicker.data;

public interface IPickerPresenter {
}
