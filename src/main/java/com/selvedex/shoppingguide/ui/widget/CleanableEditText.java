/*
 * Swaps the end drawable on each text change and treats an ACTION_UP in the rightmost strip,
 * padding plus icon width, as a tap on the clear control.
 */
package com.selvedex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app660134.R;

/** An EditText showing a clear control at its end while it holds text; tapping the control empties it. */
public class CleanableEditText extends EditText {
    private Drawable clear;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Loaded once and reused for every text change.
        clear = ContextCompat.getDrawable(context, R.drawable.ic_search_clear);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // All four compound drawables are set here, leaving only the end one when there is text.
        setCompoundDrawablesWithIntrinsicBounds(null, null, text.length() > 0 ? clear : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With width 600, right padding 20 and a 48-wide icon, a release at x of 532 or more
        // clears; empty text skips the check.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            // Consumed, so the tap does not reach the EditText's own handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
