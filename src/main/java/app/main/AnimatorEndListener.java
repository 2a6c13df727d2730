/*
 * Clears an AnimatorHolder's current animator and runs a MainFragmentAction2 callback when that
 * animator finishes; start, cancel and repeat events are ignored.
 */
package app.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import animation.AnimatorHolder;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final AnimatorHolder state;
    public final ObjectAnimator animator;
    public final MainFragmentAction2 callback;

    public AnimatorEndListener(AnimatorHolder state, ObjectAnimator animator, MainFragmentAction2 callback) {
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
        if (this.state.currentAnimator == this.animator) {
            // A superseded animator that finishes late must not clear its replacement or fire the
            // callback. Clearing happens before the callback runs, so an animator the callback
            // starts is not overwritten afterwards.
            this.state.currentAnimator = null;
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
