/*
 * Shows itself from the constructor, full screen at the bottom of the parent's window, with one
 * button. That button's tap goes only to FsPopListener: the popup does not dismiss itself there,
 * so the listener must close it, while back or an outside touch still do. setFsPopListener must be
 * called before the tap.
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
 * Full-screen popup that shows itself with the feedback success message. Its button only runs the
 * listener, which closes it.
 */
public class FeedBack_Success_Popwindows extends PopupWindow {
    FsPopListener fsPopListener;

    public FeedBack_Success_Popwindows(Context context, View view) {
        super(context);
        init(context, view);
    }

    void init(final Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.feedback_success_popwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView confirm_tv = view.findViewById(R.id.confirm_tv);
        // No dismiss here: without a call from the listener the popup stays open after the tap.
        confirm_tv.setOnClickListener(v -> fsPopListener.Onclick());
    }

    public void setFsPopListener(FsPopListener fsPopListener) {
        this.fsPopListener = fsPopListener;
    }

    public interface FsPopListener {
        void Onclick();
    }
}
