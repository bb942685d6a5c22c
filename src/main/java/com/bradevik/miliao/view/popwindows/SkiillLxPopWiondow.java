/*
 * Shows a full-screen popup with today's remaining chat and sign-up count and a membership call to
 * action, adapting its texts to a membership level read from shared preferences. The level,
 * lx_count and the type argument choose the texts. A non-empty vip_end_date overrides the pay text
 * and switches the pay button from opening HeartBRechargeActivity to showing a toast. The qq text
 * either reports that the count is used up or hands off to Tg_Listener. The window is shown from
 * the constructor, before setTg_listener can be called.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradevik.miliao.R;
import com.bradevik.miliao.common.AppContext;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.view.activity.home.HeartBRechargeActivity;

import java.util.Objects;

public class SkiillLxPopWiondow extends PopupWindow {
    ImageView close_iv;
    TextView num_tv,qq_tv,pay_tv;
    TextView tishi_tv, lx_tv, tishi1_tv;
    Tg_Listener tg_listener;
    RelativeLayout pop_layout;
    public SkiillLxPopWiondow(Context context, View view, String price, int type, String vip_day_count, String vip_end_date, int lx_count) {
        super(context);
        init(context, view, price, type,vip_day_count,vip_end_date,lx_count);
    }

    void init(final Context mContext, View parent, String price, int type, String vip_day_count, String vip_end_date,int lx_count) {
        View view = View.inflate(mContext, R.layout.userlxpopwindow, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        pop_layout = view.findViewById(R.id.pop_layout);
        num_tv = view.findViewById(R.id.num_tv);
        qq_tv = view.findViewById(R.id.qq_tv);
        pay_tv = view.findViewById(R.id.pay_tv);
        close_iv = view.findViewById(R.id.close_iv);
        tishi_tv = view.findViewById(R.id.tishi_tv);
        lx_tv = view.findViewById(R.id.lx_tv);
        tishi1_tv = view.findViewById(R.id.tishi1_tv);

        // member stays -1 unless the stored "is_member" value is exactly "1" or "2"; a missing or
        // other value gets the generic membership prompt.
        int member=-1;
        if (Objects.equals(Tools.getSharedPreferencesValues(AppContext.applicationContext, "is_member"), "1")) {
            member=1;
        }else if (Objects.equals(Tools.getSharedPreferencesValues(AppContext.applicationContext, "is_member"), "2")){
            member=2;
        }

        lx_tv.setText("今日剩余聊天、报名次数：");
        tishi1_tv.setVisibility(View.GONE);
        // The three type branches pick the same pay text from member. They differ only in where
        // the unlimited label goes when lx_count is above 10000: for types 1 and 2 it replaces the
        // pay text, and for any other type it goes into qq_tv.
        if (type == 1) {
            if (member==1){
                pay_tv.setText("开通神豪会员，无限聊天、报名");
            }else if (member==2){
                pay_tv.setText("续费会员，免费聊天（所有人）");
            }else {
                pay_tv.setText("开通会员，免费聊天（所有人）");
            }

            // Counts above 10000 stand for an unlimited allowance: 10001 shows "无限", while 10000
            // still shows the number 10000.
            if (lx_count > 10000) {
                pay_tv.setText("我是神豪会员,无限聊天、报名");
                num_tv.setText("无限");
            } else {
                num_tv.setText(lx_count + "");
            }

        } else if (type == 2) {
            if (member==1){
                pay_tv.setText("开通神豪会员，无限聊天、报名");
            }else if (member==2){
                pay_tv.setText("续费会员，免费聊天（所有人）");
            }else {
                pay_tv.setText("开通会员，免费聊天（所有人）");
            }

            if (lx_count > 10000) {
                pay_tv.setText("我是神豪会员,无限聊天、报名");
                num_tv.setText("无限");
            } else {
                num_tv.setText(lx_count + "");
            }

        } else {
            if (member==1){
                pay_tv.setText("开通神豪会员，无限聊天、报名");
            }else if (member==2){
                pay_tv.setText("续费会员，免费聊天（所有人）");
            }else {
                pay_tv.setText("开通会员，免费聊天（所有人）");
            }

            if (lx_count > 10000) {
                num_tv.setText("无限");
                qq_tv.setText("我是神豪会员,无限聊天、报名");
            } else {
                num_tv.setText(lx_count + "");
            }

        }

        // This runs after the branches, so a non-empty vip_end_date replaces whatever pay text
        // they chose, including the unlimited label.
        if (!Tools.isEmpty(vip_end_date)) {
            pay_tv.setText(vip_end_date);
        }


        pay_tv.setOnClickListener(view2 -> {
            if (Tools.isEmpty(vip_end_date)) {
                // The recharge screen receives "神豪" as its type extra only when the current pay
                // text contains that word, as the level-1 prompt and the unlimited label do. Every
                // other text sends the literal "type".
                if (pay_tv.getText().toString().contains("神豪")) {
                    mContext.startActivity(new Intent(mContext, HeartBRechargeActivity.class).putExtra("type", "神豪"));
                } else {
                    mContext.startActivity(new Intent(mContext, HeartBRechargeActivity.class).putExtra("type", "type"));
                }
                dismiss();
            } else {
                Toast.makeText(mContext, "凌晨12点恢复会员特权次数", Toast.LENGTH_SHORT).show();
            }

        });
        close_iv.setOnClickListener(view2 -> {
            dismiss();
        });

        // member is copied into an effectively final local so the lambda below can capture it.
        int finalMember = member;
        qq_tv.setOnClickListener(view2 -> {
            // A count of exactly 0 shows one of two used-up toasts, chosen by whether member is 1.
            // Any non-zero count, including unlimited ones, goes to tg_listener, which must
            // already be set.
            if (lx_count==0){
                if (finalMember ==1){
                    Toast.makeText(mContext, "每日聊天、报名次数已用完", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, "赠送的10次聊天、报名次数已用完", Toast.LENGTH_SHORT).show();
                }
            }else {
                tg_listener.Onclick();
            }
        });

    }


    public void setTg_listener(Tg_Listener tg_listener) {
        this.tg_listener = tg_listener;
    }

    public interface Tg_Listener {
        void Onclick();
    }


}
