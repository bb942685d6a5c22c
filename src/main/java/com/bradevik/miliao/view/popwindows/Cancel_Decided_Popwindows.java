/*
 * Full-screen confirmation popup that shows itself from the constructor, at the bottom of the
 * parent's window. Because it is already on screen when the constructor returns, the caller calls
 * setContent and setCancleInterface afterwards; until then the question text is whatever the
 * layout holds. confirm runs the listener and then dismisses; back or a touch outside closes it
 * without running the listener.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradevik.miliao.R;

/**
 * Asks whether to take an order step. setContent sets the question; confirm_tv runs the listener
 * and closes, cancel_tv only closes.
 */
public class Cancel_Decided_Popwindows extends PopupWindow {
    TextView content_tv, cancel_tv, confirm_tv;
    CancleInterface cancleInterface;

    public Cancel_Decided_Popwindows(Context context, View view) {
        super(context);
        init(context, view);
    }

    void init(final Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.cancel_decided_popwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With setOutsideTouchable(true), a background drawable lets a touch outside the content
        // close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Shown before the views are looked up; the listeners are attached right after on the same
        // thread, so no tap can arrive before them.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        content_tv = view.findViewById(R.id.content_tv);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        // Cancel only dismisses and never reaches the listener.
        cancel_tv.setOnClickListener(view2 -> dismiss());
        // setCancleInterface must have been called before confirm is tapped.
        confirm_tv.setOnClickListener(view2 -> {
            cancleInterface.Onclick();
            dismiss();
        });
    }

    public void setContent(String content) {
        content_tv.setText(content);
    }

    public interface CancleInterface {
        void Onclick();
    }

    public void setCancleInterface(CancleInterface cancleInterface) {
        this.cancleInterface = cancleInterface;
    }
}
