/*
 * Looks up each view that the row holder needs inside the row view and stores it on the holder's
 * fields, then clears those fields again on unbind. The constructor runs once per holder through
 * ButterKnife.bind, and unbind may be called at most once afterwards.
 */
package com.bradevik.miliao.view.adapter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.miliao.R;

public class UserNeedAdapter$UserNeedAdapterHOlder_ViewBinding implements Unbinder {
  private UserNeedAdapter.UserNeedAdapterHOlder target;

  @UiThread
  public UserNeedAdapter$UserNeedAdapterHOlder_ViewBinding(
      UserNeedAdapter.UserNeedAdapterHOlder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view there has another type, and
    // the quoted field name goes into that error message.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    target.applyLayout = Utils.findRequiredViewAsType(source, R.id.apply_layout, "field 'applyLayout'", LinearLayout.class);
    target.skill_name_tv = Utils.findRequiredViewAsType(source, R.id.skill_name_tv, "field 'skill_name_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    // need_v is kept as a plain View, so no type check is made for it.
    target.need_v = Utils.findRequiredView(source, R.id.need_v, "field 'need_v'");
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNeedAdapter.UserNeedAdapterHOlder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.signatureTv = null;
    target.applyLayout = null;
    target.skill_name_tv = null;
    target.price_tv = null;
    target.need_v = null;
    target.start_tv = null;
    target.end_tv = null;
  }
}
