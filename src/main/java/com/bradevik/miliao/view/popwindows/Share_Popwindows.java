/*
 * Displays a full-screen popup at the bottom of the parent view that writes the same price string
 * into two text views and offers a close icon and a go button. The close icon dismisses the
 * window. The go button only forwards to the PopOnclick callback and leaves the window open, so
 * dismissing after that is up to the callback's owner. The popup is shown during construction,
 * before setPopOnclick can be called.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradevik.miliao.R;

public class Share_Popwindows extends PopupWindow {
    ImageView close_iv;
    LinearLayout tg_p_layout;
    TextView go_tv;
    TextView price_tv,price_tv1;
    PopOnclick popOnclick;

    public Share_Popwindows(Context context, View view, String price) {
        super(context);
        init(context, view, price);
    }

    void init(final Context mContext, View parent, String price) {
        View view = View.inflate(mContext, R.layout.share_popwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        tg_p_layout = view.findViewById(R.id.tg_p_layout);
        close_iv = view.findViewById(R.id.close_iv);
        price_tv = view.findViewById(R.id.price_tv);
        go_tv = view.findViewById(R.id.go_tv);
        price_tv1 = view.findViewById(R.id.price_tv1);
        // Prefixing with an empty string turns a null price into the text "null" rather than
        // passing null to setText.
        price_tv1.setText("" + price);
        price_tv.setText("" + price);
        close_iv.setOnClickListener(view2 -> {
            dismiss();
        });
        // Requires setPopOnclick to have been called first; unlike the close handler, no dismiss
        // follows here.
        go_tv.setOnClickListener(view2 -> {
            popOnclick.onclick();
        });
    }

    public void setPopOnclick(PopOnclick popOnclick) {
        this.popOnclick = popOnclick;
    }

    public interface PopOnclick {
        void onclick();
    }

}
