/*
 * Shows a full-screen, bottom-anchored popup with the fixed invitation-rules heading and lists the
 * given strings through a MinePopAdapter in a RecyclerView. The popup appears from the constructor
 * itself, so the list contents are fixed at construction. The sign-in text only dismisses it.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradevik.miliao.R;
import com.bradevik.miliao.view.adapter.MinePopAdapter;

import java.util.List;

public class ShaerPopWindows extends PopupWindow {
    Context mContext;
    MinePopAdapter adapter;

    public ShaerPopWindows(Context context, View view, List<String> money_explain) {
        super(context);
        mContext = context;
        init(context, view, money_explain);
    }

    /**
     * ButterKnife.bind runs against the inflated view, but every view used here is still looked up
     * with findViewById, so these ids must exist in the minepopwindows layout.
     */
    void init(final Context mContext, final View parent, List<String> money_explain) {
        View view = View.inflate(mContext, R.layout.minepopwindows, null);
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
        TextView title_tv=view.findViewById(R.id.title_tv);
        RecyclerView mine_rv = view.findViewById(R.id.mine_rv);
        sig_in_tv.setOnClickListener(view2 -> {
            dismiss();
        });
        adapter =new MinePopAdapter(money_explain);
        title_tv.setText("邀请规则");
        // LinearLayoutManager defaults to vertical orientation, so the explanation strings stack
        // one below another.
        mine_rv.setLayoutManager(new LinearLayoutManager(mContext));
        mine_rv.setAdapter(adapter);
    }
}
