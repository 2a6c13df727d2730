/*
 * Page-change listener that fills a selected rate-us page's title and message with the survey's
 * thank-you texts. Scroll callbacks are ignored; only onPageSelected does any work, and pages of
 * other kinds are left as they are.
 */
package survey;

import android.widget.TextView;

import com.priraro.lamarr.R;

import fragments.Fragment;

import java.util.ArrayList;

import model.Survey;

import pager.PageChangeListener;

import app.survey.BaseRateUsFragment;

public final class SurveyTitleListener implements PageChangeListener {
   public final SurveyPagerFragment fragment;

   public SurveyTitleListener(SurveyPagerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onPageScrolled(float positionOffset, int position) {
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageSelected(int position) {
      SurveyPagerFragment pagerFragment = this.fragment;
      ArrayList pages = pagerFragment.pages;
      // A null page list, or a position past its end, is ignored instead of failing in get.
      if (pages != null && position < pages.size()) {
         Fragment page = (Fragment) pagerFragment.pages.get(position);
         if (page instanceof BaseRateUsFragment) {
            BaseRateUsFragment rateUsFragment = (BaseRateUsFragment) page;
            Survey survey = rateUsFragment.survey;
            // Nothing is set unless the page has a survey, a bound question view and a current
            // question.
            if (survey != null && rateUsFragment.questionTextView != null && rateUsFragment.currentQuestion != null) {
               // A custom thank-you title takes priority; otherwise the built-in thanks title
               // resource is shown.
               if (survey.getThankYouTitle() != null) {
                  TextView titleView = rateUsFragment.titleView;
                  if (titleView != null) {
                     titleView.setText(rateUsFragment.survey.getThankYouTitle());
                  }
               } else {
                  TextView titleView = rateUsFragment.titleView;
                  if (titleView != null) {
                     titleView.setText(R.string.instabug_custom_survey_thanks_title);
                  }
               }

               // The question view shows the custom thank-you message if there is one, and
               // otherwise the current question's title. When both are null, the view is left
               // untouched.
               if (rateUsFragment.survey.getThankYouMessage() != null) {
                  rateUsFragment.questionTextView.setText(rateUsFragment.survey.getThankYouMessage());
                  return;
               }

               String title = rateUsFragment.currentQuestion.title;
               if (title != null) {
                  rateUsFragment.questionTextView.setText(title);
               }
            }
         }
      }

   }
}
