/*
 * Shows the shared plain layout with its title text set; this screen keeps no state and sends no
 * requests.
 */
package com.bradevik.miliao.view.activity.home;

import android.widget.TextView;

import com.bradevik.miliao.R;
import com.bradevik.miliao.common.base.BaseActivity;

/**
 * Membership. Its content is not in this code and billing is not rebuilt: a plain screen with its title; nothing can be bought here.
 */
public class HeartBRechargeActivity extends BaseActivity {

    @Override
    public int addContentView() {
        return R.layout.plain_activity;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.activity_title_include_center_tv)).setText("开通会员");
    }
}
