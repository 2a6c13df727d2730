/*
 * A ViewPager that can switch off swipe paging and can size its height to its tallest child. Both
 * touch handlers check swipeable first, so when it is false the pager neither intercepts nor
 * consumes touches. When autoHeight is true, onMeasure measures every child with unconstrained
 * height and passes the largest result on as an exact height.
 */
package ai.belmetor.library.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class InstabugViewPager extends ViewPager {

    public boolean swipeable = true;

    public boolean autoHeight = false;

    public InstabugViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Short-circuiting skips super entirely when swipes are disabled, so no drag is ever
        // started and touches stay with the children.
        return swipeable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        return swipeable && super.onTouchEvent(ev);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec,
                                final int heightMeasureSpec) {
        int tempHeightMeasureSpec = heightMeasureSpec;
        if (autoHeight) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED lets each child report its natural height rather than one limited by
                // the pager's parent.
                int wrapMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(widthMeasureSpec, wrapMeasureSpec);
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }

            // With no children, or only zero-height ones, the incoming spec is kept; children of
            // 120 and 300 pixels give EXACTLY 300.
            if (height != 0)
                tempHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, tempHeightMeasureSpec);
    }


    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
    }

    /**
     * moving View Pager one step back if this is not the first page
     */
    public final void moveToPreviousPage() {
        if (getAdapter() != null && getCurrentItem() > 0)
            setCurrentItem(getCurrentItem() - 1);
    }

    /**
     * moving View Pager one step forward if this is not the last page
     */
    public final void moveToNextPage() {
        // With a count of 3 and current item 2, the test 2 > 2 fails, so the last page stays put.
        if (getAdapter() != null && getAdapter().getCount() - 1 > getCurrentItem())
            setCurrentItem(getCurrentItem() + 1);
    }

}
