/*
 * Builds a full-screen popup anchored to the bottom of the given parent view and shows it as soon
 * as it is constructed. It picks one of two background images for its central layout from the sex
 * code. Tapping the add-friend text passes "1" to the registered Tg_Listener and closes the popup;
 * tapping the confirm text only closes it. The listener is stored by setTg_listener, which callers
 * can only reach after the constructor has already displayed the window.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevik.miliao.R;

public class SetSexWiondow extends PopupWindow {
    TextView confirm_tv;
    TextView add_friend_tv,get_code_iv;
    RelativeLayout sex_layout;
    Tg_Listener tg_listener;

    public SetSexWiondow(Context context, View view, int sex) {
        super(context);
        init(context, view, sex);
    }

    /**
     * The window is sized MATCH_PARENT both ways and given a background drawable, which, with
     * focusable and outside-touchable set, lets PopupWindow handle touches outside its content and
     * the back key.
     */
    void init(final Context mContext, View parent, int sex) {
        View view = View.inflate(mContext, R.layout.setsexwiondow, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        add_friend_tv = view.findViewById(R.id.add_friend_tv);
        sex_layout=view.findViewById(R.id.sex_layout);
        get_code_iv=view.findViewById(R.id.get_code_iv);

        // A sex value of 1 selects the first frame image; any other value, including 0 or an
        // unknown code, falls through to the second.
        if (sex==1){
            sex_layout.setBackground(mContext.getResources().getDrawable(R.mipmap.woshinanshengjuxingkuang));
        }else {
            sex_layout.setBackground(mContext.getResources().getDrawable(R.mipmap.woshinvshengjuxignkuang));
        }
        // tg_listener must be set before this tap, since the handler calls it without a check; "1"
        // is the only type value this popup sends.
        add_friend_tv.setOnClickListener(v -> {
           tg_listener.Onclick("1");
            dismiss();
        });

        confirm_tv.setOnClickListener(v -> {
            dismiss();
        });

    }

    public void setTg_listener(Tg_Listener tg_listener) {
        this.tg_listener = tg_listener;
    }

    public interface Tg_Listener {
        void Onclick(String type);
    }

}
