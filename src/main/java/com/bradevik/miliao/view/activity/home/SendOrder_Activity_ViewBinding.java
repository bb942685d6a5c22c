/*
 * Connects SendOrder_Activity's view fields to the views of its layout and sends clicks on eight
 * of them to the activity's onViewClicked. The constructor looks up each id under the source view,
 * casts it to the field's type and stores it in the target. For each clickable view it also keeps
 * the view in a private field, so unbind can detach the listener later. unbind undoes all of this:
 * it clears every target field and every listener, and it may run only once per binding.
 */
package com.bradevik.miliao.view.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.miliao.R;

/**
 * Holds the target only between construction and unbind. A null target marks a binding that has
 * already been cleared.
 */
public class SendOrder_Activity_ViewBinding implements Unbinder {
  private SendOrder_Activity target;

  /**
   * Each *BoundView field keeps a clickable view only so unbind can remove its listener. unbind
   * nulls the target's own fields before it detaches listeners, so it needs these copies to reach
   * the views.
   */
  private View activityTitleIncludeLeftIvBoundView;

  private View serverLayoutBoundView;

  private View styleLayoutBoundView;

  private View timeLayoutBoundView;

  private View allSexTvBoundView;

  private View manTvBoundView;

  private View womanTvBoundView;

  private View callTvBoundView;

  public SendOrder_Activity_ViewBinding(SendOrder_Activity target) {
    // Binds against the window's decor view, so every id is searched through the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws if an id is absent or the view has the
   * wrong type, and its message quotes the description string, e.g. "field 'classTv'". A failure
   * stops binding at that id, and fields bound earlier stay set.
   */
  public SendOrder_Activity_ViewBinding(final SendOrder_Activity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    activityTitleIncludeLeftIvBoundView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's re-enable has run on the main thread. A quick double tap therefore yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call this same target method with the clicked view, so the
        // activity must tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.server_layout, "field 'serverLayout' and method 'onViewClicked'");
    target.serverLayout = Utils.castView(view, R.id.server_layout, "field 'serverLayout'", RelativeLayout.class);
    serverLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.style_tv = Utils.findRequiredViewAsType(source, R.id.style_tv, "field 'style_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.style_layout, "field 'styleLayout' and method 'onViewClicked'");
    target.styleLayout = Utils.castView(view, R.id.style_layout, "field 'styleLayout'", RelativeLayout.class);
    styleLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_layout, "field 'timeLayout' and method 'onViewClicked'");
    target.timeLayout = Utils.castView(view, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    timeLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three sex options are bound one by one but share the one handler. Nothing in this
    // binding makes them mutually exclusive.
    view = Utils.findRequiredView(source, R.id.all_sex_tv, "field 'all_sex_tv' and method 'onViewClicked'");
    target.all_sex_tv = Utils.castView(view, R.id.all_sex_tv, "field 'all_sex_tv'", TextView.class);
    allSexTvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.man_tv, "field 'man_tv' and method 'onViewClicked'");
    target.man_tv = Utils.castView(view, R.id.man_tv, "field 'man_tv'", TextView.class);
    manTvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.woman_tv, "field 'woman_tv' and method 'onViewClicked'");
    target.woman_tv = Utils.castView(view, R.id.woman_tv, "field 'woman_tv'", TextView.class);
    womanTvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.class_name_tv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'class_name_tv'", TextView.class);
    // Only the RecyclerView references are bound here; their layout managers and adapters are left
    // to the activity.
    target.lightining_rv = Utils.findRequiredViewAsType(source, R.id.lightining_rv, "field 'lightining_rv'", RecyclerView.class);
    target.lightining_lable_rv = Utils.findRequiredViewAsType(source, R.id.lightining_lable_rv, "field 'lightining_lable_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.call_tv, "field 'callTv' and method 'onViewClicked'");
    target.callTv = Utils.castView(view, R.id.call_tv, "field 'callTv'", TextView.class);
    callTvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evalute_edt = Utils.findRequiredViewAsType(source, R.id.evalute_edt, "field 'evalute_edt'", EditText.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.send_layout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'send_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the method clear this.target first and still reach the activity's
    // fields.
    SendOrder_Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbind.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.classTv = null;
    target.serverLayout = null;
    target.style_tv = null;
    target.styleLayout = null;
    target.timeTv = null;
    target.timeLayout = null;
    target.all_sex_tv = null;
    target.man_tv = null;
    target.woman_tv = null;
    target.class_name_tv = null;
    target.lightining_rv = null;
    target.lightining_lable_rv = null;
    target.callTv = null;
    target.evalute_edt = null;
    target.titleLayout = null;
    target.send_layout = null;

    // Each anonymous listener captured target, so removing the listeners cuts the link from the
    // views back to the activity.
    activityTitleIncludeLeftIvBoundView.setOnClickListener(null);
    activityTitleIncludeLeftIvBoundView = null;

    serverLayoutBoundView.setOnClickListener(null);
    serverLayoutBoundView = null;
    styleLayoutBoundView.setOnClickListener(null);
    styleLayoutBoundView = null;
    timeLayoutBoundView.setOnClickListener(null);
    timeLayoutBoundView = null;
    allSexTvBoundView.setOnClickListener(null);
    allSexTvBoundView = null;
    manTvBoundView.setOnClickListener(null);
    manTvBoundView = null;
    womanTvBoundView.setOnClickListener(null);
    womanTvBoundView = null;
    callTvBoundView.setOnClickListener(null);
    callTvBoundView = null;
  }
}
