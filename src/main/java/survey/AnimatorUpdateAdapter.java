/*
 * Applies each frame of a ValueAnimator to one kind of target, chosen by the integer type given at
 * construction, so a single listener class serves several animations. The target must be of the
 * class its type expects, or the cast in onAnimationUpdate throws ClassCastException.
 * SurveyPresenter uses type 0 to animate the survey activity's height.
 */
package survey;

import ai.belmetor.survey.ui.SurveyActivity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch8.DaoGroupHolder;
import app.screenloading.ShapeDrawable2;
import app.screenloading.ShapeState;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public AnimatorUpdateAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Types 0, 1, 2 and 4 expect an Integer animated value, while type 3, type 5 and the
        // default expect a Float; any type outside 0 to 5 falls to the bottom-sheet branch.
        switch (type) {
            case 0:
                int newHeight = (Integer) animator.getAnimatedValue();
                SurveyActivity surveyActivity = (SurveyActivity) target;
                ViewGroup.LayoutParams layoutParams = surveyActivity.F.getLayoutParams();
                layoutParams.height = newHeight;
                surveyActivity.F.setLayoutParams(layoutParams);
                return;
            case 1:
                ((TabLayout) target).scrollTo((Integer) animator.getAnimatedValue(), 0);
                return;
            case 2:
                ((CollapsingToolbarLayout) target).setScrimAlpha((Integer) animator.getAnimatedValue());
                return;
            case 3:
                ((TextInputLayout) target).g1.p((Float) animator.getAnimatedValue());
                return;
            case 4:
                int height = (Integer) animator.getAnimatedValue();
                View view = (View) target;
                layoutParams = view.getLayoutParams();
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
                return;
            case 5:
                // Maps a 0 to 1 fraction onto the 0 to 255 alpha range by truncation: 0.5 gives
                // 127.5, stored as 127.
                int alpha = (int) ((Float) animator.getAnimatedValue() * 255.0f);
                DaoGroupHolder holder = (DaoGroupHolder) target;
                holder.primaryLayer.setAlpha(alpha);
                holder.secondaryLayer.setAlpha(alpha);
                holder.hostView.invalidate();
                return;
            default:
                float value = (Float) animator.getAnimatedValue();
                ShapeDrawable2 drawable = ((BottomSheetBehavior) target).i;
                if (drawable != null) {
                    ShapeState state = drawable.state;
                    // Only a changed value marks the drawable dirty and invalidates it, so
                    // repeated frames with the same value cause no redraw; a null drawable is
                    // skipped.
                    if (state.interpolation != value) {
                        state.interpolation = value;
                        drawable.dirty = true;
                        drawable.invalidateSelf();
                    }
                }
                return;
        }
    }
}
