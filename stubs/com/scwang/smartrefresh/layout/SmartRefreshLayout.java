// Stand-in for the SmartRefreshLayout library: a layout wrapping a list, refreshed by autoRefresh().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Draws no refresh header or footer and rebuilds no pull gestures: a refresh starts only through
 * autoRefresh(), and loading more (a pull-up gesture) never starts, as the screen turns it off.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener onRefreshListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    }

    public void setEnableLoadMore(boolean enabled) {
    }

    /** Runs the refresh listener at once. */
    public void autoRefresh() {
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
