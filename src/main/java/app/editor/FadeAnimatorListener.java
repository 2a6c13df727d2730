/*
 * Animator listener that shows or hides the view held by an EventContext, depending on type. Type
 * 0 makes the view visible at zero alpha when the animation starts. Any other type hides the view
 * once the animation ends.
 */
package app.editor;

import android.animation.Animator;
import android.view.View;
import event.EventContext;

public final class FadeAnimatorListener implements Animator.AnimatorListener {

    public final EventContext mBinding;

    /**
     * 0 selects the show path, and every other value selects the hide path.
     */
    public final int type;

    public FadeAnimatorListener(EventContext binding, int type) {
        this.type = type;
        this.mBinding = binding;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        switch (type) {
            // Alpha is zeroed before the view is made visible, so it first appears at zero opacity
            // instead of its earlier alpha.
            case 0:
                ((View) mBinding.view).setAlpha(0);
                ((View) mBinding.view).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (type) {
            case 0:
                break;
            // Any non-zero type, not just 1, sets the view to GONE, which also drops it from
            // layout.
            default:
                ((View) mBinding.view).setVisibility(View.GONE);
                break;
        }


    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel and repeat do nothing for every type.
        switch (type) {
            case 0:
                break;
            case 1:
                break;
        }

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
        }

    }
}
