// Stand-in for the swipe-reveal-layout library (not served): a FrameLayout whose first child lies
// behind the second; opening slides the front child aside to show the one behind.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private static final long SLIDE_MS = 200;
    private boolean lockDrag;
    private float downX;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open(boolean animation) {
        slideTo(-getChildAt(0).getWidth(), animation);
    }

    public void close(boolean animation) {
        slideTo(0, animation);
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    private void slideTo(float x, boolean animation) {
        View front = getChildAt(1);
        front.animate().cancel();
        if (animation) {
            front.animate().translationX(x).setDuration(SLIDE_MS);
        } else {
            front.setTranslationX(x);
        }
    }

    // A horizontal swipe over a quarter of the width opens (leftwards) or closes the row.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        float dx = event.getX() - downX;
        if (lockDrag || event.getActionMasked() != MotionEvent.ACTION_UP || Math.abs(dx) < getWidth() / 4f) {
            return false;
        }
        if (dx < 0) open(true); else close(true);
        return true;
    }
}
