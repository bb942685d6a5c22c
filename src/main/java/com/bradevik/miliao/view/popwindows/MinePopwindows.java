/*
 * Shows a full-screen popup that explains one of three account figures, using a list of text lines
 * and a title chosen by a numeric type. The constructor passes straight to init. init inflates the
 * layout, starts the fade-in animation and shows the window over the parent. It then wires the
 * close text and fills a vertical RecyclerView from the given strings through MinePopAdapter.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradevik.miliao.R;
import com.bradevik.miliao.view.adapter.MinePopAdapter;

import java.util.List;

/**
 * The mContext and adapter fields are kept on the instance, but everything after construction
 * works through the views that init has already set up.
 */
public class MinePopwindows extends PopupWindow {
    Context mContext;
    MinePopAdapter adapter;

    public MinePopwindows(Context mContext, View parent, List<String> money_explain,int type) {
        super(mContext);
        this.mContext = mContext;
        init(mContext, parent, money_explain,type);
    }

    void init(final Context mContext, View parent, List<String> money_explain,int type) {
        View view = View.inflate(mContext, R.layout.minepopwindows, null);
        ButterKnife.bind(this, view);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background drawable is set together with the focusable and outside-touchable
        // flags, so that touches outside the content and the back key can dismiss the window.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView sig_in_tv = view.findViewById(R.id.sig_in_tv);
        TextView title_tv = view.findViewById(R.id.title_tv);
        RecyclerView mine_rv = view.findViewById(R.id.mine_rv);
        // Tapping the close text dismisses the popup and reports nothing to the caller.
        sig_in_tv.setOnClickListener(view1 -> dismiss());
        adapter = new MinePopAdapter(money_explain);
        // Type 1 gives the balance title, 2 the heart-coin title and 3 the withdrawable title. Any
        // other value leaves whatever title the layout defines.
        switch (type){
            case 1:
                title_tv.setText("余额说明");
                break;
            case 2:
                title_tv.setText("心币说明");
                break;
            case 3:
                title_tv.setText("可提现说明");
                break;
            default:
                break;
        }
        // A vertical LinearLayoutManager is attached before the adapter, so the lines are stacked
        // top to bottom.
        mine_rv.setLayoutManager(new LinearLayoutManager(mContext));
        mine_rv.setAdapter(adapter);
    }
}
