/*
 * Shows a full-screen purchase-success popup. It inflates the same layout as NoMoneyWiondow but
 * overrides its message and button text. init inflates the layout, fades it in and displays it
 * over the parent, then rewrites two labels. The backdrop, the confirm text and the relabelled
 * button each just dismiss the window, so nothing is reported back to the caller.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevik.miliao.R;

public class NSuccessMoneyWiondow extends PopupWindow {
    RelativeLayout pop_layout;
    /**
     * These labels belong to the shared layout. Here add_friend_tv serves as the OK button and
     * create_chat_tv as the message.
     */
    TextView add_friend_tv, create_chat_tv, confirm_tv;

    public NSuccessMoneyWiondow(Context mContext, View parent) {
        super(mContext);
        init(mContext, parent);
    }

    void init(final Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.startimoopwiondow, null);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // The window is shown before its child views are looked up and relabelled. Those views
        // already exist in the inflated tree, so the new text takes effect in place.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        pop_layout = view.findViewById(R.id.pop_layout);
        add_friend_tv = view.findViewById(R.id.add_friend_tv);
        create_chat_tv = view.findViewById(R.id.create_chat_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        // Replaces the shared layout's texts so it reads as a "purchase successful" message with
        // an OK button.
        create_chat_tv.setText("购买成功！");
        add_friend_tv.setText("确定");
        // A tap anywhere on the root layout closes the popup, so it acts as a dismissable
        // backdrop.
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        add_friend_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
