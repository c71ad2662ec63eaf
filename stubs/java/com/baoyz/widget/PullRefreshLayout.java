// Stand-in for the pull-to-refresh layout library: androidx SwipeRefreshLayout does the pulling,
// and its own setOnRefreshListener and setRefreshing serve the callers.
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullRefreshLayout extends SwipeRefreshLayout {
    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
