/*
 * Builds and shows an evaluation popup from the constructor; afterwards setWaitBeanBaseBean adds
 * one tappable TextView per tag to tags_layout. Chosen tags are held in chosen in tap order, and a
 * second tap on a tag removes it. On commit the listener gets the joined tags, the order id
 * captured at construction and the rating cast to int. Call setWaitBeanBaseBean once: a second
 * call appends the tags again below the first set.
 */
package com.bradevik.miliao.view.popwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.activity.WaitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates an order: tags to choose (each tap toggles one) and a score of 1 to 5 stars (5 at
 * first). commit_tv gives the listener the chosen tags joined by commas, in the order chosen, the
 * order id and the score, then closes; close_tv only closes.
 */
public class Evaluate_Popwindows extends PopupWindow {
    LinearLayout tags_layout;
    RatingBar score_rb;
    TextView commit_tv, close_tv;
    CommitListener commitListener;
    Context mContext;
    /**
     * Example: tapping 准时, then 礼貌, then 准时 again leaves [礼貌], so commit sends 礼貌; with nothing
     * chosen it sends an empty string.
     */
    private final List<String> chosen = new ArrayList<>();

    public Evaluate_Popwindows(Context context, View view, String order_id) {
        super(context);
        // Stored before init so that setWaitBeanBaseBean, called later, can create TextViews.
        mContext = context;
        init(context, view, order_id);
    }

    void init(final Context mContext, View parent, String order_id) {
        View view = View.inflate(mContext, R.layout.evaluate_popwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        tags_layout = view.findViewById(R.id.tags_layout);
        score_rb = view.findViewById(R.id.score_rb);
        commit_tv = view.findViewById(R.id.commit_tv);
        close_tv = view.findViewById(R.id.close_tv);
        // The score never goes below one star.
        score_rb.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Example: dragging to 0 resets the bar to 1; that change fires the listener again
            // with 1, which passes the check, so there is no loop.
            if (rating < 1) ratingBar.setRating(1);
        });
        close_tv.setOnClickListener(view2 -> dismiss());
        // setCommitListener must have been called before commit is tapped.
        commit_tv.setOnClickListener(view2 -> {
            // The cast drops any fraction, so a rating of 3.5, if the bar allows it, commits as 3;
            // the listener runs before dismiss.
            commitListener.Onclick(String.join(",", chosen), order_id, (int) score_rb.getRating());
            dismiss();
        });
    }

    /**
     * Shows one row per tag of waitBean.getData(); a chosen tag turns red.
     */
    public void setWaitBeanBaseBean(WaitBean waitBean) {
        for (String tag : waitBean.getData()) {
            TextView tag_tv = new TextView(mContext);
            tag_tv.setText(tag);
            // These padding values are raw pixels, not dp.
            tag_tv.setPadding(0, 12, 0, 12);
            tag_tv.setTextColor(Color.parseColor("#666666"));
            tag_tv.setOnClickListener(v -> {
                // remove returns true only when the tag was already chosen, so one tap both tests
                // and unselects it; otherwise it is appended and turns red.
                if (chosen.remove(tag)) {
                    tag_tv.setTextColor(Color.parseColor("#666666"));
                } else {
                    chosen.add(tag);
                    tag_tv.setTextColor(Color.parseColor("#FF4C2E"));
                }
            });
            tags_layout.addView(tag_tv);
        }
    }

    public interface CommitListener {
        void Onclick(String tags, String order_id, int score);
    }

    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }
}
