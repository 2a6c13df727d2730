/*
 * Turns touch positions near a view's edges into a signed scroll velocity for each axis of a list
 * host. It then starts an auto-scroll task while the list can still move in that direction.
 * onTouch gets both velocities from computeAxisVelocity, which weighs each edge with
 * computeEdgeScale and shapes the result with the interpolator. It stores the velocities in
 * scrollState, checks canScrollInDirection, then runs or posts the shared task. The flags pressed,
 * started, animating and stopRequested carry state from one touch event to the next. scrollStep,
 * called on up or cancel, updates the timing fields of scrollState.
 */
package app.ui.widget;

import app.core.ActivityCallbackTask;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

import listview.ListViewHost;

import viewsupport.ViewAccessibility;

/**
 * Touch listener that works out a scroll velocity for a ListViewHost from how
 * close the touch point is to its edges, and starts the scroll task when the
 * list can still scroll in that direction.
 */
public final class EdgeAutoScroller
implements View.OnTouchListener {

    /**
     * Read once when the class loads and used as the delay before the first task run of a gesture.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();

    public boolean pressed;
    public boolean started;
    public boolean enabled;
    public boolean animating;
    public ActivityCallbackTask activeRunnable;
    public final int delayTimeout;
    public boolean stopRequested;
    public final ScrollState        scrollState;
    public final AccelerateInterpolator interpolator;
    /**
     * The tuning arrays are indexed 0 for x and 1 for y, matching the axis argument of
     * computeAxisVelocity.
     */
    public final float[]            activationMargin;
    public final float[]            maxVelocity;
    public final float[]            acceleration;
    public final float[]            minVelocity;
    public final float[]            maxVelocityLimit;
    public final int                edgeType;
    public final ListViewHost view;
    public final ListViewHost listView;

    public EdgeAutoScroller(ListViewHost listView) {
        ScrollState state = new ScrollState();
        state.startTime = Long.MIN_VALUE;
        state.lastTime = -1L;
        state.elapsedTime = 0L;
        scrollState = state;
        interpolator = new AccelerateInterpolator();
        activationMargin = new float[] { 0.0f, 0.0f };
        maxVelocity = new float[] { Float.MAX_VALUE, Float.MAX_VALUE };
        acceleration = new float[] { 0.0f, 0.0f };
        minVelocity = new float[] { 0.0f, 0.0f };
        maxVelocityLimit = new float[] { Float.MAX_VALUE, Float.MAX_VALUE };

        this.view     = listView;
        // Both limits scale with screen density and are rounded to whole units before dividing by
        // 1000. At density 2.0 the maximum is (int)(3150.5)/1000 = 3.15 and the minimum is
        // (int)(630.5)/1000 = 0.63.
        float density = Resources.getSystem().getDisplayMetrics().density;
        float v       = (int) (density * 1575.0f + 0.5f) / 1000.0f;

        maxVelocityLimit[0] = v;
        maxVelocityLimit[1] = v;

        float w = (int) (density * 315.0f + 0.5f) / 1000.0f;
        minVelocity[0] = w;
        minVelocity[1] = w;

        // edgeType 1 selects the branch in computeEdgeScale that counts a touch past the near edge
        // as full strength while animating.
        edgeType = 1;
        maxVelocity[0] = Float.MAX_VALUE;
        maxVelocity[1] = Float.MAX_VALUE;
        // The activation band is 20% of the touched view's size per axis. The raw speed is 0.001
        // times the host size, before shaping and clamping.
        activationMargin[0] = 0.2f;
        activationMargin[1] = 0.2f;
        acceleration[0] = 0.001f;
        acceleration[1] = 0.001f;
        delayTimeout = tapTimeout;
        scrollState.accelerationTime = 500;
        scrollState.maxDuration      = 500;

        this.listView = listView;
    }

    /**
     * The upper bound is checked first, so when min is greater than max, values above max return
     * max and all others return min.
     */
    public static float clamp(float v, float min, float max) {
        if (v > max)      return max;
        if (v < min)      return min;
        return v;
    }

    /**
     * Returns a signed velocity for one axis: negative in the band near 0, positive in the band
     * near offset, and 0 outside both bands or equally deep in both. Example with offset 1000 and
     * size 1000 at density 2.0: the band is 200, and a touch at 50 gives a near scale of 0.75 and
     * a far scale of 0. That makes lz -0.75, the accelerate curve squares it to 0.5625, and vel is
     * 1.0. Clamping raises that to the 0.63 minimum, so the result is -0.63.
     */
    public final float computeAxisVelocity(int axis, float coord, float offset, float size) {
        // maxVelocity holds Float.MAX_VALUE for both axes, so the band width here is just the
        // margin fraction of offset.
        float tv      = clamp(activationMargin[axis] * offset, 0, maxVelocity[axis]);
        float ed      = computeEdgeScale(coord, tv);
        float od      = computeEdgeScale(offset - coord, tv);
        float lz      = od - ed;
        float sign;
        if (lz < 0.0f) {
            sign = -interpolator.getInterpolation(-lz);
            sign = clamp(sign, -1.0f, 1.0f);
        } else if (lz > 0.0f) {
            sign = interpolator.getInterpolation(lz);
            sign = clamp(sign, -1.0f, 1.0f);
        } else {
            return 0.0F;
        }
        // Any other nonzero sign is raised to at least the minimum speed by the clamp below.
        if (sign == 0.0f) return 0.0f;
        float acc     = acceleration[axis];
        float min     = minVelocity[axis];
        float maxv    = maxVelocityLimit[axis];
        float vel     = acc * size;
        // The magnitude is clamped and the sign reapplied afterwards, so the min and max limits
        // act the same way in both directions.
        if (sign > 0.0f) {
            return clamp(vel * sign, min, maxv);
        } else {
            return -clamp(vel * -sign, min, maxv);
        }
    }

    /**
     * Returns how deep coord sits in a band of width size measured from 0: 1 at the edge, falling
     * linearly to 0 at size. For example, coord 50 in a band of 200 gives 0.75. A zero size
     * switches the band off and avoids dividing by zero.
     */
    public final float computeEdgeScale(float coord, float size) {
        if (size == 0)      return 0.0f;
        if      (edgeType == 0 || edgeType == 1) {
            if (coord < size) {
                if (coord >= 0)   return 1.0f - coord / size;
                // With edgeType 1, a touch beyond the edge counts as full strength only while
                // animating; otherwise it yields 0.
                if (animating && edgeType == 1) {
                    return 1.0f;
                }
            }
        }
        else if (edgeType == 2 && coord < 0)
            return coord / -size;

        return 0.0f;
    }

    /**
     * Only the vertical velocity decides the direction. The list counts as scrollable unless it is
     * empty or the end item in that direction is fully visible.
     */
    public final boolean canScrollInDirection() {
        // A zero velocityY gives 0/0 = NaN, which casts to 0 and makes the method return false.
        int dir   = (int) (scrollState.velocityY / Math.abs(scrollState.velocityY));
        Math.abs(scrollState.velocityX);
        if (dir == 0)     return false;

        ListViewHost h = listView;
        int rc = h.getCount();
        if (rc == 0)     return false;
        int cc = h.getChildCount();
        int first = h.getFirstVisiblePosition();
        int last  = first + cc;

        // Scrolling down stops when the last adapter item is on screen and its bottom lies within
        // the host height.
        if (dir > 0) {
            if (last >= rc) {
                View lv = h.getChildAt(cc - 1);
                if (lv.getBottom() <= h.getHeight())
                    return false;
            }
            return true;
        }
        // Scrolling up stops when the first item is shown and its top is not above the host's top.
        if (first <= 0) {
            View fv = h.getChildAt(0);
            if (fv.getTop() >= 0)   return false;
        }
        return true;
    }

    /**
     * Records the time elapsed since startTime, limited to 0..maxDuration, together with
     * computeScrollOffset at the current animation clock.
     */
    public final void scrollStep() {
        // When a stop has been requested, this only clears animating, so a later move event can
        // start the task again.
        if (stopRequested) {
            animating = false;
            return;
        }
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        int ft = (int) (currentTime - scrollState.startTime);
        int maxDur = scrollState.maxDuration;
        int elapsed;
        // Example: 700 ms after startTime with maxDuration 500, this stores 500; a clock reading
        // earlier than startTime stores 0.
        if      (ft > maxDur)     elapsed = maxDur;
        else if (ft >= 0)         elapsed = ft;
        else   elapsed = 0;
        scrollState.elapsed     = elapsed;
        scrollState.scrollFactor = scrollState.computeScrollOffset(currentTime);
        scrollState.lastTime    = currentTime;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent evt) {
        // enabled is false unless set from outside, so a new instance ignores touches. Every path
        // returns false, so the event is never consumed.
        if (!enabled) return false;

        switch (evt.getActionMasked()) {
            case android.view.MotionEvent.ACTION_DOWN:
                pressed = true;
                // DOWN resets started, so the first task run of a new gesture waits for
                // delayTimeout.
                started = false;
                // fall through

            case android.view.MotionEvent.ACTION_MOVE:
                float mx = evt.getX();
                // The touched view's size sets the activation band, while the host's size scales
                // the speed.
                float vx_f = computeAxisVelocity(0, mx, v.getWidth(), view.getWidth());
                float my = evt.getY();
                float vy_f = computeAxisVelocity(1, my, v.getHeight(), view.getHeight());
                scrollState.velocityX = vx_f;
                scrollState.velocityY = vy_f;
                // Both velocities are stored on every move, even when this check returns early.
                if (animating || !canScrollInDirection())
                    return false;
                // The task is created once and reused for all later gestures.
                if (activeRunnable == null)
                    activeRunnable = new ActivityCallbackTask(this, 9);
                animating = true;
                stopRequested = true;
                // Run immediately if already started or there is no delay
                if (started || delayTimeout <= 0) {
                    activeRunnable.run();
                } else {
                    WeakHashMap viewMap = ViewAccessibility.viewMap;
                    view.postOnAnimationDelayed(activeRunnable, delayTimeout);
                }
                // Set after the first run or post, so later moves in the same gesture run the task
                // directly.
                started = true;
                return false;

            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL:
                // Since starting a scroll sets stopRequested, this step also clears animating.
                scrollStep();
                return false;
        }
        return false;
    }
}
