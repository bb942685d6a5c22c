/*
 * Shows the shared plain layout with its title text set; no data is loaded or sent from this
 * screen.
 */
package com.bradevik.miliao.view.activity.home;

import android.widget.TextView;

import com.bradevik.miliao.R;
import com.bradevik.miliao.common.base.BaseActivity;

/**
 * The evaluated order's screen (extra user_id). Its content is not in this code: a plain screen with its title.
 */
public class Offer_Activity extends BaseActivity {

    @Override
    public int addContentView() {
        return R.layout.plain_activity;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.activity_title_include_center_tv)).setText("评价详情");
    }
}
