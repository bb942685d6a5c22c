/*
 * Shows an unlock prompt for a WeChat or QQ contact. Its texts depend on the remaining free
 * unlocks, the install channel and the coin cost. init inflates and displays the window, then
 * fills the title, count, unlock button, pay button and balance line. The pay button opens the
 * recharge screen with a type extra chosen by its own text. The unlock button reports to the
 * listener set through setTg_listener, which must be set before that button is tapped.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevik.miliao.R;
import com.bradevik.miliao.common.AppContext;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.view.activity.home.HeartBRechargeActivity;

import java.util.Objects;

public class NoMoneyQQPopWiondow extends PopupWindow {
    RelativeLayout pop_layout;
    TextView qq_tv,pay_tv,num_tv,tishi_tv,title_tv,tishi1_tv;
    ImageView close_iv;
    LinearLayout num_layout,sy_layout,price_layout;
    /**
     * Receives unlock taps. It is stored by setTg_listener and called directly from the qq_tv
     * click handler.
     */
    Tg_Listener tg_listener;
    public NoMoneyQQPopWiondow(Context mContext, View parent, String type, String unlock_coin, int free_num, String end_price) {
        super(mContext);
        init(mContext, parent, type, unlock_coin, free_num, end_price);
    }

    void init(final Context mContext, View parent, String type, String unlock_coin, int free_num, String end_price) {
        View view = View.inflate(mContext, R.layout.nomoneyqqpopwiondow, null);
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
        qq_tv = view.findViewById(R.id.qq_tv);
        pay_tv = view.findViewById(R.id.pay_tv);
        num_tv = view.findViewById(R.id.num_tv);
        close_iv = view.findViewById(R.id.close_iv);
        tishi1_tv = view.findViewById(R.id.tishi1_tv);
        title_tv = view.findViewById(R.id.title_tv);
        boolean is_member = Objects.equals(Tools.getSharedPreferencesValues(AppContext.applicationContext, "is_member"), "1");
        // The "Oppo" channel gets a generic "unlocking costs" title. Every other channel gets a
        // title naming both WeChat and QQ.
        if (Tools.getChannelName(mContext).equals("Oppo")){
            title_tv.setText("解锁需消耗");
        }else {
            title_tv.setText("解锁微信、QQ需消耗");
        }
        // A positive free_num means free unlocks remain. Values above 10000 count as unlimited:
        // the count reads "无限" and the pay button is hidden. For example, 3 shows "3" and keeps
        // the membership upsell, while 20000 shows unlimited with no pay button.
        if (free_num > 0){

            if (free_num > 10000){
                num_tv.setText("无限");
                pay_tv.setVisibility(View.GONE);
            }else {
                num_tv.setText(""+free_num);
                // The upsell text follows the same channel split as the title, leaving out the app
                // names for "Oppo".
                if (Tools.getChannelName(mContext).equals("Oppo")){
                    pay_tv.setText("开通神豪会员,无限");
                }else {
                    pay_tv.setText("开通神豪会员,无限解锁微信.QQ");
                }
            }
        }else {
            // With no free unlocks left, the unlock button shows the diamond cost from
            // unlock_coin. Exactly "wx" selects WeChat wording, and any other type gets QQ
            // wording, e.g. "wx" with cost 10 reads as unlocking WeChat for 10 diamonds.
            if (type.equals("wx")){
                qq_tv.setText("解锁微信（"+unlock_coin+"钻）");
            }else {
                qq_tv.setText("解锁QQ（"+unlock_coin+"钻）");
            }
            if (Tools.getChannelName(mContext).equals("Oppo")){
                pay_tv.setText("开通神豪会员,无限");
            }else {
                pay_tv.setText("开通神豪会员,无限解锁微信.QQ");
            }
        }
        tishi_tv = view.findViewById(R.id.tishi_tv);
        // end_price is shown as given inside brackets as the current balance, and the line is made
        // visible in every case.
        tishi_tv.setText("（当前余额："+end_price+"）");
        tishi_tv.setVisibility(View.VISIBLE);
        pay_tv.setOnClickListener(view12 -> {
            // The "type" extra is picked by checking whether the button's current text contains
            // the premium-membership word. A match sends "神豪".
            if (pay_tv.getText().toString().contains("神豪")){
                mContext.startActivity(new Intent(mContext,HeartBRechargeActivity.class).putExtra("type","神豪"));
            }else {
                mContext.startActivity(new Intent(mContext,HeartBRechargeActivity.class).putExtra("type","type"));
            }
            dismiss();
        });
        close_iv.setOnClickListener(view1 -> dismiss());
        qq_tv.setOnClickListener(view1 -> {
            // The unlock button always reports 1 and leaves the popup open; closing it is up to
            // the listener or the user.
            tg_listener.Onclick(1);
        });
    }
    /**
     * Callback for the unlock button. The int is the value passed by the click handler, which is 1
     * here.
     */
    public interface Tg_Listener{
        void Onclick(int num);
    }

    public void setTg_listener(Tg_Listener tg_listener){this.tg_listener = tg_listener;}
}
