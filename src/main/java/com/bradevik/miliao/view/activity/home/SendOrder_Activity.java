/*
 * Drives the send-order form: its views are bound by annotation, initData sets the title, and one
 * click handler serves all the listed views. The back arrow closes the screen, and the three sex
 * options act as a single choice through their selected state.
 */
package com.bradevik.miliao.view.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.miliao.R;
import com.bradevik.miliao.common.base.BaseActivity;

//发单
public class SendOrder_Activity extends BaseActivity {
    /**
     * Each annotated field is filled by binding in BaseActivity.onCreate, so it is null until then
     * and usable from initData on. A view id missing from sendorder_activity makes binding fail.
     */
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.class_tv)
    TextView classTv;
    @BindView(R.id.server_layout)
    RelativeLayout serverLayout;
    @BindView(R.id.style_tv)
    TextView style_tv;
    @BindView(R.id.style_layout)
    RelativeLayout styleLayout;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.all_sex_tv)
    TextView all_sex_tv;
    @BindView(R.id.man_tv)
    TextView man_tv;
    @BindView(R.id.woman_tv)
    TextView woman_tv;
    @BindView(R.id.class_name_tv)
    TextView class_name_tv;
    @BindView(R.id.lightining_rv)
    RecyclerView lightining_rv;
    @BindView(R.id.lightining_lable_rv)
    RecyclerView lightining_lable_rv;
    @BindView(R.id.call_tv)
    TextView callTv;
    @BindView(R.id.evalute_edt)
    EditText evalute_edt;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.send_layout)
    LinearLayout send_layout;

    @Override
    public int addContentView() {
        return R.layout.sendorder_activity;
    }

    @Override
    public void initData() {
        activityTitleIncludeCenterTv.setText("发单");
    }

    /**
     * Binding attaches this handler to every id listed here, and the switch picks the branch by
     * the tapped view's id.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.server_layout, R.id.style_layout, R.id.time_layout, R.id.all_sex_tv, R.id.man_tv, R.id.woman_tv, R.id.call_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            // 性别：只选中点的那个
            case R.id.all_sex_tv:
            case R.id.man_tv:
            case R.id.woman_tv:
                // Each option is set from whether it was the tapped one, so exactly one stays
                // selected; tapping man_tv leaves all_sex_tv and woman_tv unselected and man_tv
                // selected.
                all_sex_tv.setSelected(view == all_sex_tv);
                man_tv.setSelected(view == man_tv);
                woman_tv.setSelected(view == woman_tv);
                break;
        }
    }
}
