/*
 * Shows a full-screen result popup after a treasure chest is opened. It congratulates the user by
 * the nickname stored in shared preferences and lists the items they won. init inflates and
 * displays the window, picks the headline from types, hands the list to Open_Pack_Adapter and lets
 * a tap on the root layout close it. setTimeListListener stores a listener of the nested
 * TimeListListener type.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.activity.OpenPackBean;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.view.adapter.popwindows.Open_Pack_Adapter;

import java.util.List;

public class Open_Pack_Popwindows extends PopupWindow {
    RelativeLayout pack_layout;
    TextView back_num_tv, back_tv;
    RecyclerView open_rv;

    Open_Pack_Adapter open_pack_adapter;

    List<OpenPackBean> list;

    /**
     * The list and types only pass through to init; nothing is kept from them beyond what init
     * hands to the adapter and labels.
     */
    public Open_Pack_Popwindows(Context mContext, View parent, List<OpenPackBean> list, int types) {
        super(mContext);
        init(mContext, parent, list, types);
    }

    TimeListListener timeListListener;

    public void setTimeListListener(TimeListListener timeListListener) {
        this.timeListListener = timeListListener;
    }

    void init(Context mContext, View parent, List<OpenPackBean> list,int types){
        View view = View.inflate(mContext, R.layout.open_pack_popwindows, null);
        ButterKnife.bind(this, view);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        pack_layout = view.findViewById(R.id.pack_layout);
        back_num_tv = view.findViewById(R.id.back_num_tv);
        back_tv = view.findViewById(R.id.back_tv);
        open_rv = view.findViewById(R.id.open_rv);
        // The heading is "恭喜" (congratulations) followed by the nick_name value read from shared
        // preferences through Tools.
        back_num_tv.setText("恭喜" + Tools.getSharedPreferencesValues(mContext, "nick_name"));
        // Types 4, 5 and 6 name the bronze, silver and gold chest. Any other value keeps the
        // layout's default text for back_tv.
        if (types == 4){
            back_tv.setText("你在开启铜宝箱中获得了");
        }else if (types == 5){
            back_tv.setText("你在开启银宝箱中获得了");
        }else if (types == 6){
            back_tv.setText("你在开启金宝箱中获得了");
        }
        // A new adapter gets the list through setList, and a vertical layout manager is attached
        // before the adapter is set on the RecyclerView.
        open_pack_adapter = new Open_Pack_Adapter();
        open_pack_adapter.setList(list);
        open_rv.setLayoutManager(new LinearLayoutManager(mContext));
        open_rv.setAdapter(open_pack_adapter);
        // Tapping the root layout is the only way shown here to close the popup, besides outside
        // touches and the back key.
        pack_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Callback type for setTimeListListener; its int argument is whatever number a caller chooses
     * to pass.
     */
    public interface TimeListListener {
        void onclick(int num);
    }

}
