/*
 * Shows a reason prompt from the constructor, full screen at the bottom of the parent's window.
 * confirm trims the typed text and, if that is empty, shows a toast and stays open; otherwise it
 * passes the reason to RefundListener and dismisses. cancel, back or an outside touch close it
 * without calling the listener.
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

import com.bradevik.miliao.R;
import com.bradevik.miliao.utils.Tools;

/**
 * Asks the reason for a refund. confirm_tv gives the listener the trimmed reason and closes; an
 * empty reason is refused with a toast. cancel_tv only closes.
 */
public class Wait_Decided_Refund_Popwindosw extends PopupWindow {
    EditText reason_edt;
    TextView cancel_tv, confirm_tv;
    RefundListener refundListener;

    public Wait_Decided_Refund_Popwindosw(Context context, View view) {
        super(context);
        init(context, view);
    }

    void init(final Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.wait_decided_refund_popwindosw, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        reason_edt = view.findViewById(R.id.reason_edt);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        cancel_tv.setOnClickListener(view2 -> dismiss());
        confirm_tv.setOnClickListener(view2 -> {
            // toString never gives null, and trim makes whitespace-only input count as empty: "  "
            // becomes "" and is refused.
            String reason = reason_edt.getText().toString().trim();
            if (Tools.isEmpty(reason)) {
                Toast.makeText(mContext, "请输入退款原因", Toast.LENGTH_SHORT).show();
                // Returning without dismiss keeps the popup open so the user can type a reason.
                return;
            }
            // setRefundListener must have been called before confirm is tapped.
            refundListener.Onclick(reason);
            // Dismissed only after the listener has taken the reason.
            dismiss();
        });
    }

    public interface RefundListener {
        void Onclick(String reason);
    }

    public void setRefundListener(RefundListener refundListener) {
        this.refundListener = refundListener;
    }
}
