/*
 * Animator listener that acts only when an animation ends, and the kind chooses what happens. Kind
 * 0 calls y0(false, false) on a VerticalVideoDialogFragment; any other kind hides a
 * ShapeSuggestionsLayout and removes its children. Start, repeat and cancel only read kind.
 */
package app.video.ui;

import ai.belmetor.chat.annotation.ShapeSuggestionsLayout;

import android.animation.Animator;

import com.priraro.liskov.feature.video.VerticalVideoDialogFragment;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final int kind;
    /**
     * target is cast only when the animation ends, to the type the kind needs, so a mismatched
     * pair throws ClassCastException at that point, not at construction.
     */
    public final Object target;

    public AnimatorEndListener(Object targetObj, int index) {
        this.kind = index;
        this.target = targetObj;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        int i = this.kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                ((VerticalVideoDialogFragment) this.target).y0(false, false);
                return;
            default:
                ShapeSuggestionsLayout layout = (ShapeSuggestionsLayout) this.target;
                // Visibility 4 is View.INVISIBLE: the layout keeps its space while hidden, and
                // removeAllViews then drops its children.
                layout.setVisibility(4);
                layout.removeAllViews();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        int i = this.kind;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        int i = this.kind;
    }

    private final void handleCancel(Animator animation) {
    }

    private final void handleEnd(Animator animation) {
    }

    private final void handleRepeat(Animator animation) {
    }

    private final void handleStart(Animator animation) {
    }

    private final void dispatchEnd(Animator animation) {
    }

    private final void dispatchStart(Animator animation) {
    }
}
