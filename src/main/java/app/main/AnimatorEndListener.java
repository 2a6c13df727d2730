/*
 * Clears MainFragment's record of the running peek animation and runs a callback when that
 * animator finishes; start, cancel and repeat events are ignored.
 */
package app.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import peek.PeekAnimationState;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final PeekAnimationState state;
    public final ObjectAnimator animator;
    public final Function0<Unit> callback;

    public AnimatorEndListener(PeekAnimationState state, ObjectAnimator animator, Function0<Unit> callback) {
        this.state = state;
        this.animator = animator;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only react if this animator is still the current one.
        if (this.state.getTarget() == this.animator) {
            // A superseded animator that finishes late must not clear its replacement or fire the
            // callback. Clearing happens before the callback runs, so an animator the callback
            // starts is not overwritten afterwards.
            this.state.setTarget(null);
            this.callback.invoke();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
