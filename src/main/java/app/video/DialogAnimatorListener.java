/*
 * Animator listener that acts only when an animation ends, on a target whose type depends on kind.
 * For kind 0 the target is treated as a VerticalVideoDialogFragment and y0(false, false) is called
 * on it. For any other kind it is treated as a ShapeSuggestionsLayout, which is made invisible and
 * emptied. Cancel, repeat and start do nothing for either kind.
 */
package app.video;

import ai.belmetor.chat.annotation.ShapeSuggestionsLayout;

import android.animation.Animator;

import com.priraro.liskov.feature.video.VerticalVideoDialogFragment;

public final class DialogAnimatorListener implements Animator.AnimatorListener {

    // 0 dismisses the video dialog, any other value hides the suggestions layout
    public final int kind;
    /**
     * The target is untyped so that one class serves both kinds. It is cast in onAnimationEnd, so
     * a target that does not match kind throws ClassCastException there.
     */
    public final Object target;

    public DialogAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onDialogAnimationCancel(Animator animation) {}

    private final void onDialogAnimationRepeat(Animator animation) {}

    private final void onDialogAnimationStart(Animator animation) {}

    private final void onSuggestionsAnimationCancel(Animator animation) {}

    private final void onSuggestionsAnimationRepeat(Animator animation) {}

    private final void onSuggestionsAnimationStart(Animator animation) {}

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                ((VerticalVideoDialogFragment)this.target).y0(false, false);
                return;
            default:
                ShapeSuggestionsLayout suggestionsLayout = (ShapeSuggestionsLayout)this.target;
                // 4 is View.INVISIBLE, so the layout keeps its space while its child views are
                // removed.
                suggestionsLayout.setVisibility(4);
                suggestionsLayout.removeAllViews();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }
}
