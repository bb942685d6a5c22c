/*
 * Binds FeedBackActivity's views for ButterKnife. The constructor finds each required view in the
 * source view, the window's decor view by default, and stores it in the activity's fields. It also
 * routes clicks on three views to onViewClicked through debouncing listeners. unbind undoes this
 * by clearing the fields and listeners, and can only run once.
 */
package com.bradevik.miliao.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.miliao.R;
import com.bradevik.miliao.common.widget.MyGridView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FeedBackActivity target;

  private View activityTitleIncludeLeftIvView;

  private View upLayoutView;

  private View affirmTvView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'noScrollgridview'", MyGridView.class);
    target.feed_layout = Utils.findRequiredViewAsType(source, R.id.feed_layout, "field 'feed_layout'", RelativeLayout.class);
    // up_layout is both a bound field and a click source, so the same lookup serves both.
    view = Utils.findRequiredView(source, R.id.up_layout, "field 'up_layout' and method 'onViewClicked'");
    target.up_layout = Utils.castView(view, R.id.up_layout, "field 'up_layout'", LinearLayout.class);
    upLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.report_edt = Utils.findRequiredViewAsType(source, R.id.report_edt, "field 'report_edt'", EditText.class);
    // The back icon and the submit button are only click sources; they are kept in this class so
    // that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "method 'onViewClicked'");
    activityTitleIncludeLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.affirm_tv, "method 'onViewClicked'");
    affirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeCenterTv = null;
    target.noScrollgridview = null;
    target.feed_layout = null;
    target.up_layout = null;
    target.type_tv = null;
    target.report_edt = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    upLayoutView.setOnClickListener(null);
    upLayoutView = null;
    activityTitleIncludeLeftIvView.setOnClickListener(null);
    activityTitleIncludeLeftIvView = null;
    affirmTvView.setOnClickListener(null);
    affirmTvView = null;
  }
}
