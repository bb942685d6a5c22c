/*
 * Finds the gift image and the two text views in a gift row, stores them on the holder, and clears
 * them on unbind. Lookups throw when an id is missing or has the wrong type, and unbind throws if
 * it is called a second time.
 */
package com.bradevik.miliao.view.adapter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.miliao.R;

public class UserSetting_Gift_Adapter$UserSetting_Gift_AdapterHolder_ViewBinding implements Unbinder {
  private UserSetting_Gift_Adapter.UserSetting_Gift_AdapterHolder target;

  @UiThread
  public UserSetting_Gift_Adapter$UserSetting_Gift_AdapterHolder_ViewBinding(
      UserSetting_Gift_Adapter.UserSetting_Gift_AdapterHolder target, View source) {
    this.target = target;

    target.giftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    target.giftAdapterNameTv = Utils.findRequiredViewAsType(source, R.id.gift_adapter_name_tv, "field 'giftAdapterNameTv'", TextView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSetting_Gift_Adapter.UserSetting_Gift_AdapterHolder target = this.target;
    // Clearing target before the fields marks this binding as used up, which is what the null
    // check above relies on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftIv = null;
    target.giftAdapterNameTv = null;
    target.giftNumTv = null;
  }
}
