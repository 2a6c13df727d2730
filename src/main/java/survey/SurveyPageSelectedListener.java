/*
 * Page-change listener that keeps a SurveyPagerFragment in step with the selected page. It stores
 * the position, tells the fragment that the question and the position changed, and, when a screen
 * reader is on, moves focus to the new page's question text.
 */
package survey;

import adapter.SurveyPagerAdapter;

import android.os.Bundle;
import android.view.View;

import articles.ArticleTeaserComposables;

import fragments.Fragment;

import model.Survey;

import pager.PageChangeListener;

public final class SurveyPageSelectedListener implements PageChangeListener {
   public final SurveyPagerFragment fragment;
   public final Survey survey;

   public SurveyPageSelectedListener(SurveyPagerFragment fragment, Survey survey) {
      this.fragment = fragment;
      this.survey = survey;
   }

   @Override
   public final void onPageScrolled(float positionOffset, int position) {
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageSelected(int position) {
      // Stored first, so the value is already current when the two callbacks run.
      this.fragment.currentPosition = position;
      this.fragment.onQuestionChanged(position, this.survey);
      this.fragment.onPositionChanged(position);
      if (ArticleTeaserComposables.isScreenReaderOn()) {
         SurveyPagerAdapter adapter = this.fragment.pagerAdapter;
         if (adapter != null) {
            // The adapter's fragment list is indexed by pager position. Pages that are not a
            // BaseSurveyFragment, or that have no question view, get no focus change.
            Fragment page = (Fragment) adapter.fragments.get(position);
            if (page instanceof BaseSurveyFragment) {
               View questionView = ((BaseSurveyFragment) page).questionTextView;
               if (questionView != null) {
                  questionView.performAccessibilityAction(64, new Bundle());
                  questionView.sendAccessibilityEvent(4);
               }
            }
         }
      }

   }
}
