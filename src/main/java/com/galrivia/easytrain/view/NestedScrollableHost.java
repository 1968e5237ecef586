/*
 * A FrameLayout that fetches the system touch slop in every constructor, and on each intercepted
 * touch event climbs its parent chain and calls g0_2.a before letting FrameLayout decide
 * interception as usual. Child queries look only at the first child, and scroll checks map
 * orientation 0 to horizontal and 1 to vertical.
 */
package com.galrivia.easytrain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.appcompat.app.g0_2;

import androidx.viewpager2.widget.ViewPager2;

public class NestedScrollableHost extends FrameLayout {
    public NestedScrollableHost(Context context) {
        super(context);
        init();

    }

    private int touchSlop = 0;
    private float initialX = 0.0f;
    private float initialY = 0.0f;

    /**
     * Negating the delta turns finger movement into scroll direction: a delta of 5.0 gives -1, so
     * the child is asked about scrolling toward its start. A zero delta gives 0. delta is unboxed,
     * so it must not be null. With no child or another orientation, the result is false.
     */
    private boolean canChildScroll(int orientation, Float delta) {
        int direction = (int)Math.signum(-delta);
        View view = child();
        if (view == null) return false;

        if (orientation == 0) {
            return view.canScrollHorizontally(direction);
        }else if (orientation == 1) {
            return view.canScrollVertically(direction);
        }
        else {
            return false;
        }

    }

    private View child()
    {
        // An empty host yields null, which callers must check.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void handleInterceptTouchEvent(MotionEvent event) {

        parentViewPager();

    }

    private void init() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Density-scaled, so the pixel threshold differs between devices.
        touchSlop = configuration.getScaledTouchSlop();

    }

    private ViewPager2 parentViewPager () {
        View v;
        // Walks up the view hierarchy until no parent is left; the root's parent is not a view
        for (v = (View) getParent(); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null);
        g0_2.a(v);

        // Always null.
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleInterceptTouchEvent(ev);
        // Interception is never changed here; FrameLayout's own answer is returned.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Every constructor calls init so touchSlop is set however the view is created.
     */
    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollableHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NestedScrollableHost(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
