/*
 * Shows a full-screen, bottom-anchored confirmation popup after a sign-in. Its message is chosen
 * from the sign_coin string passed as the constructor's time argument. The close icon first calls
 * the SignIn callback's inData and then dismisses, so setSignIn has to be called before the user
 * can tap close.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradevik.miliao.R;

public class SignInSuccessPopwindows extends PopupWindow {
    SignIn signIn;

    public SignInSuccessPopwindows(Context context, View view, String time) {
        super(context);
        init(context, view, time);
    }

    void init(final Context mContext, final View parent, String sign_coin) {
        View view = View.inflate(mContext, R.layout.signinsuccesspop, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        ImageView close_iv = view.findViewById(R.id.close_iv);
        TextView price_tv = view.findViewById(R.id.price_tv);
        close_iv.setOnClickListener(view2 -> {
            signIn.inData();
            dismiss();
        });

        // Only the exact string "-1" selects the plain success message. Any other value, including
        // an empty string, shows the fixed text about ten chat and sign-up chances, and the coin
        // value itself is not displayed.
        if (sign_coin.equals("-1")){
            price_tv.setText("今日签到成功！");
        }else
            price_tv.setText("获得10次聊天及报名机会");


    }



    public void setSignIn(SignIn signIn) {
        this.signIn = signIn;
    }

    public interface SignIn {
        void inData();
    }
}
