/*
 * Pager screen that adds a step progress bar and a back-style close button to SurveyPagerFragment.
 * onViewCreated gives the button a white arrow, mirrored in right-to-left layouts, and tints the
 * bar's progress layer with a configured color. After that, pager callbacks drive both views:
 * setProgress animates the bar, onQuestionChanged sets the button's visibility from the page
 * position and the survey kind, and the show, hide and setCloseVisible calls all go through
 * animateCloseButton. Either view may be missing from the layout, so every method checks for null
 * first.
 */
package survey;

import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.priraro.lamarr.R;

import app.apm.CommonUtils;

import app.bugs.AppUtilsKt;

import drawable.BackArrowDrawable;

import model.Survey;

public class SurveyProgressFragment extends SurveyPagerFragment {
   public ProgressBar progressBar;
   public ImageView closeButton;

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ImageView closeView = (ImageView) this.findViewById(R.id.instabug_ic_survey_close);
      this.closeButton = closeView;
      if (closeView != null && getActivity() != null) {
         BackArrowDrawable d = new BackArrowDrawable(getActivity(), getActivity().getColor(android.R.color.white));
         closeView.setImageDrawable(d.getCurrent());
         closeView.setOnClickListener(this);
         // The button starts INVISIBLE (4), which keeps its space, until page changes or
         // showCloseButton reveal it.
         closeView.setVisibility(4);
         closeView.setContentDescription(getString(R.string.feature_request_go_back));
         if (CommonUtils.isRtlLayout(getActivity())) {
            d.flipped = true;
            d.invalidateSelf();
         }

         d.setMode(2);
      }

      ProgressBar bar = (ProgressBar) this.findViewById(R.id.survey_step_progressbar);
      this.progressBar = bar;
      if (bar == null) {
         return;
      }

      // The cast requires the progress drawable to be a layer list. The background layer is
      // replaced and layer 1 is tinted with SRC_IN, so only the configured color shows within its
      // shape; resetConfig runs before that color is read.
      LayerDrawable progressDrawable = (LayerDrawable) bar.getProgressDrawable();
      AppUtilsKt.resetConfig();
      progressDrawable.setDrawableByLayerId(android.R.id.background, getResources().getDrawable(R.drawable.ibg_survey_progressbar_background_light));
      progressDrawable.getDrawable(1).setColorFilter(AppUtilsKt.getIntConfig(), PorterDuff.Mode.SRC_IN);
      bar.setProgressDrawable(progressDrawable);
   }

   @Override
   public final void showCloseButton() {
      ImageView closeView = this.closeButton;
      if (closeView != null) {
         closeView.setVisibility(0);
      }

   }

   @Override
   public final void setProgress(int pos, int size) {
      ProgressBar bar = this.progressBar;
      if (bar == null) {
         return;
      }

      // The bar counts in hundredths of a step to give a smooth animation. For 4 questions the max
      // is 400, and selecting position 1 animates from the current value to 200, which is half
      // full.
      bar.setMax(size * 100);
      ObjectAnimator animation = ObjectAnimator.ofInt(this.progressBar, "progress", new int[]{this.progressBar.getProgress(), (pos + 1) * 100});
      animation.setDuration(200L);
      animation.setInterpolator(new DecelerateInterpolator());
      animation.start();
   }

   @Override
   public final void onQuestionChanged(int pos, Survey survey) {
      super.onQuestionChanged(pos, survey);
      ImageView closeView = this.closeButton;
      if (closeView != null) {
         // Needs a non-null survey whenever the button exists. Non-rating surveys hide the button
         // with an animation on the first page and show it at once on every other page. Rating
         // surveys hide it with an animation on the last page, hide it at once on the first page,
         // and animate it in on middle pages.
         if (!survey.isRatingSurvey()) {
            if (this.isFirstPage()) {
               this.animateCloseButton(4);
               return;
            }

            if (this.isLastPage()) {
               closeView.setVisibility(0);
               return;
            }

            closeView.setVisibility(0);
         } else if (survey.isRatingSurvey()) {
            if (this.isLastPage()) {
               this.animateCloseButton(4);
               return;
            }

            if (this.isFirstPage()) {
               closeView.setVisibility(4);
               return;
            }

            this.animateCloseButton(0);
         }

      }
   }

   @Override
   public final void setCloseVisible(boolean visible) {
      int displayState;
      if (visible) {
         // true maps to VISIBLE (0) and false to INVISIBLE (4).
         displayState = 0;
      } else {
         displayState = 4;
      }

      this.animateCloseButton(displayState);
   }

   @Override
   public final int getProgressColor() {
      return AppUtilsKt.getIntConfig();
   }

   @Override
   public final void setProgressVisibility(int visibility) {
      View bar = this.progressBar;
      if (bar != null) {
         bar.setVisibility(visibility);
      }

   }

   @Override
   public final void hideCloseButton() {
      this.animateCloseButton(4);
   }

   public final void animateCloseButton(int displayState) {
      ImageView closeView = this.closeButton;
      if (closeView != null) {
         Animation fadeIn;
         // The show branch runs only when VISIBLE is requested and the button is not already
         // visible: the button slides in from -30 px to its translation over 300 ms and fades in
         // over 200 ms. Any other state slides it out and fades it out, ending INVISIBLE, and only
         // the fade keeps its last frame; VISIBLE on a visible button leaves it as it is.
         if (displayState == 0 && closeView.getVisibility() != 0) {
            AnimationSet animation = new AnimationSet(true);
            Animation slideIn = new TranslateAnimation(-30.0F, closeView.getTranslationX(), 0.0F, 0.0F);
            slideIn.setDuration(300L);
            slideIn.setFillAfter(true);
            animation.addAnimation(slideIn);
            fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setDuration(200L);
            fadeIn.setFillAfter(true);
            animation.addAnimation(fadeIn);
            closeView.startAnimation(animation);
            closeView.setVisibility(0);
         } else if (displayState != 0) {
            AnimationSet animation = new AnimationSet(true);
            fadeIn = new TranslateAnimation(closeView.getTranslationX(), -30.0F, 0.0F, 0.0F);
            fadeIn.setDuration(300L);
            fadeIn.setFillAfter(false);
            animation.addAnimation(fadeIn);
            Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setDuration(200L);
            fadeOut.setFillAfter(true);
            animation.addAnimation(fadeOut);
            closeView.startAnimation(animation);
            closeView.setVisibility(4);
         }

      }
   }

   @Override
   public final String getFragmentTag() {
      return "ai.belmetor.survey.ui.survey.d";
   }
}
