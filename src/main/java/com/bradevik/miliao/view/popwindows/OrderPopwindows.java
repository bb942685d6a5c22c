/*
 * Shows a full-screen picker for a rejection reason, built from a comma-separated string, with
 * single selection and a submit button. init splits the string and rebuilds the shared check
 * flags, one per reason. It then lets the adapter report taps so that only the tapped flag is
 * true. Submit finds the checked reason and passes it to the EstimateListener, or shows a toast
 * asking for a choice when none qualifies.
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.R;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.view.adapter.OrderPopwindowsAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderPopwindows extends PopupWindow {
    RelativeLayout pop_layout;
    TextView login_tv;
    OrderPopwindowsAdapter adapter;
    RecyclerView order_rv;

    EstimateListener estimateListener;
    /**
     * Holds the split reasons. It stays null unless the data passes the length check in init.
     */
    String[] resun;

    /**
     * Because the list is static, all instances share one list. Each init that has reasons clears
     * it and refills it with false values, one per entry in resun, so the most recent popup
     * defines its contents.
     */
    public static List<Boolean> check = new ArrayList<>();

    public OrderPopwindows(Context mContext, View parent, String data) {
        super(mContext);
        init(mContext, parent, data);
    }

    void init(final Context mContext, View parent, String data) {
        View view = View.inflate(mContext, R.layout.orderpopwindows, null);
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
        login_tv = view.findViewById(R.id.login_tv);
        order_rv = view.findViewById(R.id.order_rv);
        order_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // More than two characters are required. For example, "a,b" splits into two reasons, while
        // "ab" or data that Tools.isEmpty rejects leaves resun null and the list without an
        // adapter.
        if (!Tools.isEmpty(data) && data.length()>2){
            resun = data.split(",");
            check.clear();
            for (int i = 0; i < resun.length; i++) {
                check.add(false);
            }
            adapter = new OrderPopwindowsAdapter(resun);
            order_rv.setAdapter(adapter);
            adapter.setOrderPopListener(position -> {
                // Sets only the tapped position to true and every other one to false, so at most
                // one reason is selected. The whole list is then redrawn.
                for (int i = 0; i < resun.length; i++) {
                    if (position==i){
                        check.set(i,true);
                    }else {
                        check.set(i,false);
                    }
                }
                adapter.notifyDataSetChanged();
            });
        }
        pop_layout.setOnClickListener(view1 -> dismiss());
        login_tv.setOnClickListener(view12 -> {
            String csu_value = "";
            // resun stays null when no reasons were given
            for (int i = 0; resun != null && i < resun.length; i++) {
                // Scans every flag and keeps the last checked reason. Single selection means at
                // most one can match.
                if (check.get(i)){
                    csu_value = resun[i];
                }
            }
            // The chosen reason must be longer than one character. For example, "ok" is submitted,
            // while no selection or a one-character reason shows the "please choose a rejection
            // reason" toast and keeps the popup open.
            if (csu_value.length()>1){
                // The listener must already be set by setEstimateListener. The popup closes only
                // after the listener returns.
                estimateListener.EstimateClick(csu_value);
                dismiss();
            }else {
                Toast.makeText(mContext,"请选择拒绝原因",Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Receives the selected reason text when submit succeeds.
     */
    public interface EstimateListener {
        void EstimateClick(String data);
    }

    public void setEstimateListener(EstimateListener estimateListener) {
        this.estimateListener = estimateListener;
    }
}
