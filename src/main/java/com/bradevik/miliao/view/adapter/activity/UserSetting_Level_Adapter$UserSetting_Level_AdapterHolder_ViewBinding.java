/*
 * Binds the six views of a skill row to the fields of its holder and nulls them again on unbind.
 * Each lookup throws when the id is absent or the view has a different type, naming the field in
 * the message, and a second unbind call throws.
 */
package com.bradevik.miliao.view.adapter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.miliao.R;
import com.bradevik.miliao.common.widget.RoundImageView;

public class UserSetting_Level_Adapter$UserSetting_Level_AdapterHolder_ViewBinding implements Unbinder {
  private UserSetting_Level_Adapter.UserSetting_Level_AdapterHolder target;

  @UiThread
  public UserSetting_Level_Adapter$UserSetting_Level_AdapterHolder_ViewBinding(
      UserSetting_Level_Adapter.UserSetting_Level_AdapterHolder target, View source) {
    this.target = target;

    // levelImage is looked up as the app's RoundImageView, so the view with this id in the layout
    // must be of that class or a subclass of it.
    target.levelImage = Utils.findRequiredViewAsType(source, R.id.level_image, "field 'levelImage'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.singn_tv = Utils.findRequiredViewAsType(source, R.id.singn_tv, "field 'singn_tv'", TextView.class);
    target.p_tv = Utils.findRequiredViewAsType(source, R.id.p_tv, "field 'p_tv'", TextView.class);
    target.p_tv1 = Utils.findRequiredViewAsType(source, R.id.p_tv1, "field 'p_tv1'", TextView.class);
    target.yue_tv = Utils.findRequiredViewAsType(source, R.id.yue_tv, "field 'yue_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSetting_Level_Adapter.UserSetting_Level_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelImage = null;
    target.nameTv = null;
    target.singn_tv = null;
    target.p_tv = null;
    target.p_tv1 = null;
    target.yue_tv = null;
  }
}
