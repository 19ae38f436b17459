/*
 * Lets a ScrollView's touch handling be switched off at run time through one flag that both touch
 * hooks check before anything else.
 */
package caltaDex.BusinessApp.others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A ScrollView whose scrolling can be switched off (setScrolling(false)). */
public class MyScrollView extends ScrollView {

    public boolean scrolling = true;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the flag is false the view never takes touches away from its children, so they
        // still get every event.
        return scrolling && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the flag is false, touches that reach this view are reported as unhandled and the
        // content does not scroll.
        return scrolling && super.onTouchEvent(event);
    }
}
