/*
 * Shows a bottom-anchored, full-screen popup asking for a phone number, with the given count
 * displayed followed by a times suffix. On the sign-in tap the trimmed input is checked with
 * Tools.isEmpty. Empty input raises a short toast asking for the recharge phone number; otherwise
 * the number goes to the PhoneListener. The click handler does not dismiss the window, so closing
 * it after a valid number is left to the listener.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bradevik.miliao.R;
import com.bradevik.miliao.utils.Tools;

public class SignInPhonePopwindows extends PopupWindow {
    PhoneListener phoneListener;
    public SignInPhonePopwindows(Context context, View view, String time) {
        super(context);
        init(context, view,time);
    }

    void init(final Context mContext, final View parent, String time) {
        View view = View.inflate(mContext, R.layout.signinphonepop, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView sig_in_tv = view.findViewById(R.id.sig_in_tv);
        TextView coin_tv=view.findViewById(R.id.coin_tv);
        EditText phone_edt=view.findViewById(R.id.phone_edt);

        // The time argument is concatenated as is, so a null time shows as "null" before the
        // suffix.
        coin_tv.setText(time+"次");
        sig_in_tv.setOnClickListener(view2 -> {
            // Trimming first means input made only of spaces counts as empty and triggers the
            // toast instead of the callback.
            String phone=phone_edt.getText().toString().trim();
            if (Tools.isEmpty(phone)){
                Toast.makeText(mContext, "请输入充值手机号", Toast.LENGTH_SHORT).show();
            }else {
                phoneListener.Onclick(phone);
            }
        });

    }


    public void setPhoneListener(PhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    public interface PhoneListener {
        void Onclick(String phone);
    }
}
