/*
 * Shows a full-screen insufficient-funds popup with an optional custom message and two actions.
 * init inflates the layout shared with NSuccessMoneyWiondow, displays it and puts con into the
 * message view when it is not empty. The backdrop and confirm just dismiss. The add_friend_tv
 * button calls the listener from setTg_listener and then dismisses, so that listener must be set
 * before the tap.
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
import com.bradevik.miliao.utils.Tools;

public class NoMoneyWiondow extends PopupWindow {
    RelativeLayout pop_layout;
    TextView add_friend_tv, create_chat_tv, confirm_tv;
    /**
     * Set through setTg_listener and used only by the add_friend_tv click handler.
     */
    Tg_Listener tg_listener;

    public NoMoneyWiondow(Context mContext, View parent, String con) {
        super(mContext);
        init(mContext, parent, con);
    }

    void init(final Context mContext, View parent, String con) {
        View view = View.inflate(mContext, R.layout.startimoopwiondow, null);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        pop_layout = view.findViewById(R.id.pop_layout);
        add_friend_tv = view.findViewById(R.id.add_friend_tv);
        create_chat_tv = view.findViewById(R.id.create_chat_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        // When Tools.isEmpty accepts con, the layout's default message is kept; otherwise con
        // replaces it as given.
        if (!Tools.isEmpty(con)){
            create_chat_tv.setText(con);
        }
        // Tapping the root layout closes the popup without notifying the listener.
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
                // The listener runs first and the popup closes after, so the callback executes
                // while the window is still showing.
                tg_listener.Onclick();
                dismiss();
            }
        });
    }

    /**
     * Callback for the popup's action button, which carries no arguments.
     */
    public interface Tg_Listener{
        void Onclick();
    }

    public void setTg_listener(Tg_Listener tg_listener){this.tg_listener = tg_listener;}
}
