/*
 * Lets taps reach children and takes over a gesture only once the finger moves past the touch slop
 * from where it went down. After that onTouchEvent moves the view by the raw-coordinate change
 * since the last event, and moveBy keeps it inside its parent. Raw screen coordinates are used
 * because the view itself moves, which would shift view-relative ones.
 */
package com.selvedex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** A floating box the user can drag within its parent; a tap still reaches its children. */
public class DragFloatView extends FrameLayout {
    /**
     * down values mark where the gesture started; last values hold the previous event's position.
     */
    private float lastX, lastY, downX, downY;
    private boolean dragging;
    private final int touchSlop;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                dragging = false;
                // Down is never intercepted, so a child can still take a tap.
                return false;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 16, a move of 10 on both axes stays with the children, while 20
                // on either axis intercepts.
                dragging = Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
                return dragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down reaches here when no child handled it, and returning true keeps the rest of
                // the gesture coming.
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the previous event, not since down.
                moveBy(ev.getRawX() - lastX, ev.getRawY() - lastY);
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Moves the view, kept inside its parent. */
    public void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        float x = getX() + dx, y = getY() + dy;
        if (parent != null) {
            // With a parent 1000 wide and a view 200 wide, x stays within 0 to 800; a parent
            // narrower than the view gives a negative bound, so max pins x at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
