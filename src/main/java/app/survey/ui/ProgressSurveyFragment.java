/*
 * Survey screen variant that adds a close icon and a step progress bar to the base survey
 * fragment. bindViews wires both views once, and the base fragment then drives them through the
 * overridden hooks: updateProgress moves the bar, while updateButtonForPosition,
 * setProgressVisible and dismissKeyboard toggle the icon. Most icon changes go through
 * animateCloseIcon, which slides and fades it. Either view field can stay null when the layout
 * lacks that view, so each hook checks for null before using it.
 */
package app.survey.ui;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.accessibility2.ArrowDrawable;
import app.core.AppCompatDelegateBase;
import app.error2.CoreUtils;

import com.priraro.lamarr.R;

import survey3.Survey;

public class ProgressSurveyFragment extends BaseSurveyFragment {
    public ImageView closeIcon;
    public ProgressBar progressBar;

    @Override
    public final void bindViews(View view, Bundle savedInstanceState) {
        super.bindViews(view, savedInstanceState);
        closeIcon = (ImageView) findViewById(R.id.instabug_ic_survey_close);
        // The icon setup needs an activity for the drawable and its color. Without one, the icon
        // is still kept in the field but is left unconfigured.
        if (closeIcon != null && getActivity() != null) {
            ArrowDrawable closeIconDrawable
                    = new ArrowDrawable(getActivity(),
                    getActivity().getColor(android.R.color.white));
            closeIcon.setImageDrawable(closeIconDrawable.getCurrent());
            closeIcon.setOnClickListener(this);
            // The icon starts hidden. updateNavigation or the page rules in
            // updateButtonForPosition reveal it later.
            closeIcon.setVisibility(View.INVISIBLE);
            closeIcon.setContentDescription(
                    getString(R.string.feature_request_go_back)
            );

            // In right-to-left layouts the drawable's mirrored flag is set, and the drawable is
            // invalidated so it redraws with the flag applied.
            if (AppCompatDelegateBase.isRtlLayout(getActivity())) {
                closeIconDrawable.mirrored = true;
                closeIconDrawable.invalidateSelf();
            }

            closeIconDrawable.setDirection(2);
        }

        progressBar = (ProgressBar) findViewById(R.id.survey_step_progressbar);
        if (progressBar == null) {
            return;
        }

        // The cast assumes the progress drawable is a LayerDrawable. Its background layer is
        // swapped out and its layer 1 is tinted.
        LayerDrawable background = (LayerDrawable) progressBar.getProgressDrawable();

        CoreUtils.getTheme();
        Resources resources = getResources();

        Drawable progressBarBgDrawable = resources.getDrawable(R.drawable.ibg_survey_progressbar_background_light);

        background.setDrawableByLayerId(android.R.id.background, progressBarBgDrawable);

        Drawable progress = background.getDrawable(1);
        // SRC_IN keeps the layer's shape and paints it entirely in the value from
        // CoreUtils.getVersionCode(), the same value getButtonColor returns.
        progress.setColorFilter(CoreUtils.getVersionCode(), PorterDuff.Mode.SRC_IN);
        progressBar.setProgressDrawable(background);
    }

    @Override
    public final void updateNavigation() {
        if (closeIcon != null) {
            closeIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void updateProgress(int index, int totalSize) {
        if (progressBar == null) return;

        // Each step is scaled by 100 so the animator has intermediate integers to pass through.
        // For index 1 of 4 steps, the max becomes 400 and the bar animates from its current value
        // to 200, which is half full.
        progressBar.setMax(totalSize * 100);
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), ((index + 1) * 100));
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    @Override
    public final void updateButtonForPosition(int position, Survey survey) {
        super.updateButtonForPosition(position, survey);
        if (closeIcon != null) {
            // Non-NPS surveys hide the icon with animation on the first page and show it directly
            // on every other page. NPS surveys check the last page first, so a one-page NPS survey
            // takes the animated hide. They hide it without animation on the first page and slide
            // it in on middle pages.
            if (!survey.isNps()) {
                if (isFirstPage()) {
                    animateCloseIcon(View.INVISIBLE);
                } else if (isLastPage()) {
                    closeIcon.setVisibility(View.VISIBLE);
                } else {
                    closeIcon.setVisibility(View.VISIBLE);
                }
            } else if (survey.isNps()) {
                if (isLastPage()) {
                    animateCloseIcon(View.INVISIBLE);
                } else if (isFirstPage()) {
                    closeIcon.setVisibility(View.INVISIBLE);
                } else {
                    animateCloseIcon(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public final String getScreenName() {
        return "ai.belmetor.survey.ui.survey.d";
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        animateCloseIcon(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final int getButtonColor() {
        return CoreUtils.getVersionCode();
    }

    @Override
    public final void setViewVisibility(int visibility) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(visibility);
    }

    @Override
    public final void dismissKeyboard() {
        animateCloseIcon(View.INVISIBLE);
    }

    public final void animateCloseIcon(int visibility) {
        if (closeIcon == null) {
            return;
        }
        // Showing is skipped when the icon is already visible, so the slide-in does not replay.
        // Hiding has no such check and animates every time.
        if (visibility == View.VISIBLE && closeIcon.getVisibility() != View.VISIBLE) {
            AnimationSet animationSet = new AnimationSet(true);

            // The icon slides in from 30 pixels left of its current translation while fading in,
            // and both effects are kept after they finish.
            TranslateAnimation slideInLeft = new TranslateAnimation(-30, closeIcon.getTranslationX(), 0, 0);
            slideInLeft.setDuration(300);
            slideInLeft.setFillAfter(true);
            animationSet.addAnimation(slideInLeft);

            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(200);
            fadeIn.setFillAfter(true);
            animationSet.addAnimation(fadeIn);

            closeIcon.startAnimation(animationSet);
            closeIcon.setVisibility(View.VISIBLE);
        } else if (visibility != View.VISIBLE) {
            AnimationSet animationSet = new AnimationSet(true);

            TranslateAnimation slideOutRight = new TranslateAnimation(closeIcon.getTranslationX(), -30, 0, 0);
            slideOutRight.setDuration(300);
            // The slide-out is not kept after it ends, but the fade-out is, so the icon ends fully
            // transparent at its original position.
            slideOutRight.setFillAfter(false);
            animationSet.addAnimation(slideOutRight);
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(200);
            fadeOut.setFillAfter(true);
            animationSet.addAnimation(fadeOut);
            closeIcon.startAnimation(animationSet);
            closeIcon.setVisibility(View.INVISIBLE);
        }
    }
}
