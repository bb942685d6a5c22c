/*
 * Runs the daily check-in dialog. The constructor inflates and shows the popup, fills a styled
 * rules line, and wires the close and sign-in buttons. setSigns must be called afterwards to load
 * this month's sign-in records into a four-column grid and a styled day counter. Tapping sign-in
 * posts type 1 to the SIGN endpoint after passing the parameters through Tools.getSign, and parses
 * the reply as a BaseBean of SignViewBean. On success it fires the SignInPop callback and
 * dismisses; otherwise it toasts the server message.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.activity.SignViewBean;
import com.bradevik.miliao.common.api.URLs;
import com.bradevik.miliao.common.base.BaseBean;
import com.bradevik.miliao.common.utils.GsonHelper;
import com.bradevik.miliao.common.utils.UIhelper;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.view.adapter.popwindows.SignInAdapter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignInPopwindows extends PopupWindow {
    SignInAdapter adapter;
    String date;
    TextView day_tv;
    RecyclerView sign_rv;
    SignInPop signInPop;
    Context mContext;

    public SignInPopwindows(Context context, View view) {
        super(context);
        mContext = context;
        init(context, view);
    }

    /**
     * Today's date, formatted yyyy-MM-dd with the device's default locale and time zone, is handed
     * to the adapter along with the records, sign coin and is_reg flag. Each call builds a new
     * adapter and layout manager, replacing earlier ones.
     */
    public void setSigns(List<SignViewBean.SignsEntity> signs, String sign_coin, int is_reg) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        date = sf.format(new Date());
        adapter = new SignInAdapter(signs, sign_coin, is_reg, date);
        sign_rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        sign_rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The count from signs.size() sits between a seven-character prefix and a one-character
        // suffix, so it starts at index 7 and ends before the last character. For 12 records the
        // text is ten characters long, and the orange 32-pixel spans cover indices 7 to 9, the
        // digits "12". The grey span covers only the first six characters.
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("本月已积累打卡").append(String.valueOf(signs.size())).append("天");
        ForegroundColorSpan span1=new ForegroundColorSpan(Color.parseColor("#333333"));
        style.setSpan(span1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(32);
        ForegroundColorSpan span2=new ForegroundColorSpan(Color.parseColor("#FF4C2E"));
        style.setSpan(span,7, style.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(span2,7, style.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        day_tv.setText(style);
    }

    void init(final Context mContext, final View parent) {
        View view = View.inflate(mContext, R.layout.signinpopwindows, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView tishi_tv = view.findViewById(R.id.tishi_tv);
        day_tv = view.findViewById(R.id.day_tv);
        sign_rv = view.findViewById(R.id.sign_rv);
        TextView sig_in_tv = view.findViewById(R.id.sig_in_tv);
        ImageView close_iv = view.findViewById(R.id.close_iv);

        close_iv.setOnClickListener(view2 -> {
            dismiss();
        });

        // The offsets below are tied to this exact 27-character sentence: 15 to 17 is the "10" and
        // 22 to 25 (length minus 2) is the "100". Those two numbers get the orange colour and
        // 32-pixel size, while 0 to 14 and 18 to 21 stay grey. Editing the text means recomputing
        // every offset.
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("每日签到即可获得心币，每月登录10天积累赠送100心币");
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(32);
        ForegroundColorSpan span2=new ForegroundColorSpan(Color.parseColor("#FF4C2E"));

        style.setSpan(span,15, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(span2,15, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 18, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span3=new ForegroundColorSpan(Color.parseColor("#FF4C2E"));
        style.setSpan(new AbsoluteSizeSpan(32),22, style.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(span3,22, style.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tishi_tv.setText(style);

        sig_in_tv.setOnClickListener(view2 -> {
            Onclick();
        });
    }

    /**
     * Public, so it can be triggered from outside the button. It shares no state with setSigns.
     * The outcomes are the callback plus dismiss on success, or a toast with the server's message
     * on failure. onStart and onError add nothing beyond the superclass.
     */
    public void Onclick() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", 1);
        Tools.getSign(httpParams);
        OkGo.<String>post(URLs.SIGN).params(httpParams).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The anonymous TypeToken subclass keeps the generic argument SignViewBean at
                // runtime, so Gson can build the nested bean rather than a raw map.
                Type _type = new TypeToken<BaseBean<SignViewBean>>() {
                }.getType();
                BaseBean<SignViewBean> signViewBeanBaseBean = GsonHelper.gson.fromJson(response.body(), _type);
                if (signViewBeanBaseBean.isSuccess()) {
                    // signInPop must have been set through setSignInPop before a successful reply
                    // arrives, and it runs before dismiss.
                    signInPop.onclick();
                    dismiss();
                } else {
                    UIhelper.ToastMessage(signViewBeanBaseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    public void setSignInPop(SignInPop signInPop) {
        this.signInPop = signInPop;
    }

    public interface SignInPop {
        void onclick();
    }
}
