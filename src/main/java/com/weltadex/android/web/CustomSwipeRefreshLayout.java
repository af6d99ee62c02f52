/*
 * Swipe-to-refresh container that can be given a WebView, so the refresh gesture starts only once
 * that WebView is scrolled to its top. Until setScrollableView receives a WebView, the standard
 * check on the direct child applies.
 */
package com.weltadex.android.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private View scrollableView;
    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean canChildScrollUp() {
        if (scrollableView != null &&
                scrollableView instanceof WebView) {
            // True while the WebView can still scroll up, so the refresh gesture is held back
            return ((WebView) scrollableView).canScrollVertically(-1);
        }
        // A null or non-WebView view falls back to the default child-scroll check.
        return super.canChildScrollUp();
    }

    public void setScrollableView(View view) {
        this.scrollableView = view;
    }
}
