/*
 * Connects SendRedActivity's twelve view fields to its layout and sends clicks on the back icon,
 * the send text and the banner to onViewClicked, where the activity dispatches by view id. The
 * constructor looks up each required id under the source view and casts it to the field's type. It
 * keeps the three clickable views in private fields so unbind can detach their listeners. unbind
 * clears the target's fields and those listeners, and it can run only once.
 */
package com.bradevik.miliao.view.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.miliao.R;

public class SendRedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private SendRedActivity target;

  private View activityTitleIncludeLeftIvView;

  private View snedTvView;

  private View bannIvView;

  /**
   * Searches ids across the activity's whole window via its decor view.
   */
  public SendRedActivity_ViewBinding(SendRedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order. A missing id makes ButterKnife's Utils throw at that point, with
   * the description in the message, and fields bound before it stay set.
   */
  public SendRedActivity_ViewBinding(final SendRedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    activityTitleIncludeLeftIvView = view;
    // The debouncing listener drops a click that arrives before the previous one's re-enable has
    // run, so a double tap on send calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.redTv = Utils.findRequiredViewAsType(source, R.id.red_tv, "field 'redTv'", TextView.class);
    target.sendRedRv = Utils.findRequiredViewAsType(source, R.id.send_red_rv, "field 'sendRedRv'", RecyclerView.class);
    target.hbTv1 = Utils.findRequiredViewAsType(source, R.id.hb_tv1, "field 'hbTv1'", TextView.class);
    target.cityRv = Utils.findRequiredViewAsType(source, R.id.city_rv, "field 'cityRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sned_tv, "field 'snedTv' and method 'onViewClicked'");
    target.snedTv = Utils.castView(view, R.id.sned_tv, "field 'snedTv'", TextView.class);
    snedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bann_iv, "field 'bannIv' and method 'onViewClicked'");
    target.bannIv = Utils.castView(view, R.id.bann_iv, "field 'bannIv'", ImageView.class);
    bannIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The packet list gets no click binding; the activity sets its layout manager and adapter
    // itself.
    target.redpackage_rv = Utils.findRequiredViewAsType(source, R.id.redpackage_rv, "field 'redpackage_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first. A second call finds null and throws.
    SendRedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.titleLayout = null;
    target.redTv = null;
    target.sendRedRv = null;
    target.hbTv1 = null;
    target.cityRv = null;
    target.snedTv = null;
    target.bannIv = null;
    target.redpackage_rv = null;

    // The anonymous listeners captured target, so they are removed after the fields are nulled to
    // let go of the activity.
    activityTitleIncludeLeftIvView.setOnClickListener(null);
    activityTitleIncludeLeftIvView = null;
    snedTvView.setOnClickListener(null);
    snedTvView = null;
    bannIvView.setOnClickListener(null);
    bannIvView = null;
  }
}
