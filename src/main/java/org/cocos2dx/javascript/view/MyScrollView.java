/*
 * Forwards horizontal scroll changes to one optional listener, passing only the new and old x
 * offsets; the share tests rely on it to switch the selected card.
 */
package org.cocos2dx.javascript.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells its listener each new and old horizontal offset.
 */
public class MyScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScroll(int l, int oldl);
    }

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, the view still scrolls but reports nothing.
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, oldl);
        }
    }
}
