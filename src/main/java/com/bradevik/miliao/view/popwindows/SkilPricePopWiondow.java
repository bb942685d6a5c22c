/*
 * Builds and shows the price popup from the constructor, writing both amounts into fixed texts
 * once; they are not updated later. Only ratio and total reach init, while type and vip_end_date
 * are accepted and dropped. pay runs the listener and then dismisses; close, back or an outside
 * touch only dismiss.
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
 * Shows a skill order's price (ratio, in diamonds) and the user's diamonds (total). pay_tv runs the
 * listener and closes, close_tv only closes. type and the third text are not shown.
 */
public class SkilPricePopWiondow extends PopupWindow {
    TextView price_tv, total_tv, pay_tv, close_tv;
    Tg_Listener tg_listener;

    public SkilPricePopWiondow(Context context, View view, String ratio, int type, String vip_end_date, String total) {
        super(context);
        init(context, view, ratio, total);
    }

    void init(final Context mContext, View parent, String ratio, String total) {
        View view = View.inflate(mContext, R.layout.skilpricepopwiondow, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        price_tv = view.findViewById(R.id.price_tv);
        total_tv = view.findViewById(R.id.total_tv);
        pay_tv = view.findViewById(R.id.pay_tv);
        close_tv = view.findViewById(R.id.close_tv);
        // ratio is inserted as given, not parsed or formatted: "30" gives 本单需支付30钻石, and a null
        // ratio would show as null.
        price_tv.setText("本单需支付" + ratio + "钻石");
        // Example: a total of "120" reads 我的钻石：120.
        total_tv.setText("我的钻石：" + total);
        close_tv.setOnClickListener(view2 -> dismiss());
        // setTg_listener must have been called before pay_tv is tapped.
        pay_tv.setOnClickListener(view2 -> {
            tg_listener.Onclick();
            dismiss();
        });
    }

    public interface Tg_Listener {
        void Onclick();
    }

    public void setTg_listener(Tg_Listener tg_listener) {
        this.tg_listener = tg_listener;
    }
}
