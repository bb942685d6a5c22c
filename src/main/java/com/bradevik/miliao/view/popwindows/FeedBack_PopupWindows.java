/*
 * Builds a full-screen list of feedback types from a string array but, unlike the other popups
 * here, never calls showAtLocation; the caller shows it. Tapping a row passes its string to
 * PopOnClick and leaves the popup open, and only pop_layout dismisses it here. The parent view
 * argument is not used in init.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bradevik.miliao.R;

/**
 * Drop-down list of the feedback types (the feedback_types array). It does not show itself: the
 * screen shows it under its type row. A tapped type goes to the listener, which closes it.
 */
public class FeedBack_PopupWindows extends PopupWindow {
    PopOnClick popOnClick;

    public FeedBack_PopupWindows(Context context, View view) {
        super(context);
        init(context, view);
    }

    void init(final Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.feedback_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The item listener captures this same array, so a position indexes exactly the strings
        // the ArrayAdapter shows.
        String[] types = mContext.getResources().getStringArray(R.array.feedback_types);
        ListView type_lv = view.findViewById(R.id.type_lv);
        type_lv.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, types));
        // Example: tapping the second row sends types[1]; setPopOnClick must have been called
        // before any row is tapped.
        type_lv.setOnItemClickListener((adapterView, item, position, id) -> popOnClick.Onclick(types[position]));
        // A tap on pop_layout closes the popup without reporting a type.
        view.findViewById(R.id.pop_layout).setOnClickListener(v -> dismiss());
    }

    public void setPopOnClick(PopOnClick popOnClick) {
        this.popOnClick = popOnClick;
    }

    public interface PopOnClick {
        void Onclick(String type);
    }
}
