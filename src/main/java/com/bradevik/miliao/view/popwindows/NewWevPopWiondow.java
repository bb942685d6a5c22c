/*
 * Shows a full-screen image popup whose only action is closing. init inflates the layout, fades it
 * in and displays the window over the parent. It then makes both the backdrop layout and the image
 * dismiss it on tap.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bradevik.miliao.R;

public class NewWevPopWiondow extends PopupWindow {
    RelativeLayout pop_layout;
    ImageView iv;
    public NewWevPopWiondow(Context mContext, View parent) {
        super(mContext);
        init(mContext, parent);
    }

    void init(final Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.newwevpopwiondow, null);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background plus the focusable and outside-touchable flags allow the back key
        // and outside touches to close the window.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        pop_layout = view.findViewById(R.id.pop_layout);
        iv = view.findViewById(R.id.iv);
        // Both the root layout and the image close the popup, so a tap anywhere inside it
        // dismisses it.
        pop_layout.setOnClickListener(view1 -> dismiss());
        iv.setOnClickListener(view1 -> dismiss());
    }


}
