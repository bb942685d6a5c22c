/*
 * Shows a full-screen prompt that urges the user to open a membership, with cancel and confirm
 * actions. init inflates the layout, fades it in and displays it over the parent, then sets a
 * fixed message. Cancel only closes the popup. Confirm opens the recharge screen using the given
 * context and then closes. Touches outside the content also dismiss it, because of the background
 * and outside-touchable settings.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradevik.miliao.R;
import com.bradevik.miliao.view.activity.home.HeartBRechargeActivity;

public class NeedChangePopwindows extends PopupWindow {
    TextView cancle_tv, commit_tv, need_tv;

    public NeedChangePopwindows(Context mContext, View parent, String price) {
        super(mContext);
        init(mContext, parent, price);
    }

    void init(final Context mContext, View parent, String price) {
        View view = View.inflate(mContext, R.layout.needchangepopwindows, null);
        ButterKnife.bind(this, view);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The non-null background is what lets the outside-touchable flag dismiss the window.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        cancle_tv = view.findViewById(R.id.cancle_tv);
        commit_tv = view.findViewById(R.id.commit_tv);
        need_tv = view.findViewById(R.id.need_tv);
        // The message is fixed here: open a membership to unlock all platform features. It
        // overrides any text the layout holds.
        need_tv.setText("开通会员，解锁平台所有功能和权限！");
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the recharge activity with no extras before dismissing. The popup
                // closes whether or not the launch shows anything.
                mContext.startActivity(new Intent(mContext, HeartBRechargeActivity.class));
                dismiss();
            }
        });
    }

}
