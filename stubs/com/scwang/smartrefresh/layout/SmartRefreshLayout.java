// Stand-in for the SmartRefreshLayout library: a layout wrapping a list, refreshed by a pull down or autoRefresh().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Draws no refresh header or footer. A downward drag that starts while the list inside is at its top
 * and is released at least 60dp further down refreshes, as autoRefresh() does; other drags go to the
 * list. Loading more (a pull-up gesture) never starts, as the screen turns it off.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener onRefreshListener;
    private final int touchSlop;
    private final float pullDistance;
    private float downY;
    private boolean pullable;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * The listener is dropped, so onLoadMore never runs; the library keeps it and calls it on a
     * pull up.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    }

    public void setEnableLoadMore(boolean enabled) {
    }

    /** Takes over a drag that goes down from a list at its top. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pullable = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
        }
        return pullable && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop;
    }

    /** Gets the drag once taken over (or when no child took it); a release far enough down refreshes. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pullable && event.getY() - downY >= pullDistance) {
            autoRefresh();
        }
        return pullable;
    }

    /** Runs the refresh listener at once. */
    public void autoRefresh() {
        // Runs the listener on every call, even mid-refresh; the library starts a refresh only
        // from its idle state.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /** Ends the refresh after the delay (ms); with no header drawn there is nothing to hide. */
    public void finishRefresh(int delayed) {
    }

    public void finishLoadMore() {
    }
}
