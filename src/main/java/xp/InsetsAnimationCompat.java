/*
 * Walks a view tree depth first to deliver inset animation events to compat callbacks stored on
 * views as tags, and holds shared interpolators for inset animations. Each dispatch method looks
 * up the view's callback, invokes it, and then recurses into a ViewGroup's children in index
 * order. A callback whose dispatch mode is 0 stops the walk below its view. For start events the
 * walk still continues, but blocked callbacks only get their insets recorded. For progress events,
 * each callback's returned insets are what its descendants receive.
 */
package xp;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.datastore.preferences.protobuf.k_2;

import com.priraro.lamarr.R;

import java.util.List;

public final class InsetsAnimationCompat extends InsetsAnimation {

    public static final AccelerateInterpolator accelerateInterpolator;
    public static final DecelerateInterpolator decelerateInterpolator;
    public static final PathInterpolator emphasizedInterpolator;
    public static final kr.SimpleListener noOpListener;

    static {
        // With control points (0, 1.1) and (0, 1) the curve rises slightly above 1 before ending
        // at 1.
        emphasizedInterpolator = new PathInterpolator(0F, 1.1F, 0F, 1F);
        noOpListener = new kr.SimpleListener(0);
        // Both interpolators use factor 1.5, a steeper curve than the default factor of 1.
        decelerateInterpolator = new DecelerateInterpolator(1.5F);
        accelerateInterpolator = new AccelerateInterpolator(1.5F);
    }

    public InsetsAnimationCompat(int types, Interpolator interpolator, long duration) {
        super(types, interpolator, duration);
    }

    public static void dispatchOnPrepare(View view, InsetsAnimationCompanion compatAnimation) {
        // Views without a callback tag are passed through, and the walk continues into their
        // children.
        k_2 callback = getInsetsCallback(view);

        if(callback != null) {
            callback.g(compatAnimation);
            // A callback in dispatch mode 0 keeps the event from its children
            if(callback.a == 0) return;
        }

        if(view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;

            for(int i = 0; i < viewGroup.getChildCount(); i++)
                dispatchOnPrepare(viewGroup.getChildAt(i), compatAnimation);
        }
    }

    public static void dispatchOnStart(View view, InsetsAnimationCompanion compatAnimation, WindowInsetsCompat insets, boolean onApplyBlocked) {
        boolean forceBlock = onApplyBlocked;

        k_2 callback = getInsetsCallback(view);

        if(callback != null) {
            // Insets are recorded on every callback the walk reaches, even a blocked one, so each
            // callback holds the insets for this animation.
            callback.b = insets;

            // Once the flag is true it is passed unchanged to every descendant, so nothing below a
            // mode-0 callback gets the start call.
            if(!forceBlock) {
                // Once a callback in dispatch mode 0 is reached, its children are no longer notified
                callback.h();
                forceBlock = callback.a == 0;
            }
        }

        if(view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;

            for(int i = 0; i < viewGroup.getChildCount(); i++)
                dispatchOnStart(viewGroup.getChildAt(i), compatAnimation, insets, forceBlock);
        }
    }

    public static void dispatchOnProgress(View view, WindowInsetsCompat insets, List runningInsetsAnimations) {
        k_2 callback = getInsetsCallback(view);

        if(callback != null) {
            // A callback may return altered insets, and its descendants receive those instead of
            // the original ones.
            insets = callback.i(insets, runningInsetsAnimations);
            if(callback.a == 0) return;
        }

        if(view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;

            for(int i = 0; i < viewGroup.getChildCount(); i++)
                dispatchOnProgress(viewGroup.getChildAt(i), insets, runningInsetsAnimations);
        }
    }

    public static void dispatchOnEnd(View view, InsetsAnimationCompanion compatAnimation, r4.AnimationBounds outBounds) {
        k_2 callback = getInsetsCallback(view);

        if(callback != null) {
            // The same bounds object is passed to every callback in the tree.
            callback.j(compatAnimation, outBounds);
            if(callback.a == 0) return;
        }

        if(view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;

            for(int i = 0; i < viewGroup.getChildCount(); i++)
                dispatchOnEnd(viewGroup.getChildAt(i), compatAnimation, outBounds);
        }
    }

    public static k_2 getInsetsCallback(View view) {
        Object tagValue = view.getTag(R.id.tag_window_insets_animation_callback);
        // Only a tag holding an InsetsCallbackHolder counts; any other tag value, or no tag,
        // yields null and the view is treated as having no callback.
        return(tagValue instanceof InsetsCallbackHolder) ? ((InsetsCallbackHolder)tagValue).callback : null;
    }

    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets windowInsets) {
        // When an apply-insets listener tag is present, the view's own onApplyWindowInsets is not
        // called and the insets come back unchanged.
        if(view.getTag(R.id.tag_on_apply_window_listener) == null) windowInsets = view.onApplyWindowInsets(windowInsets);
        return windowInsets;
    }
}
