/*
 * Pager callback that acts only on page selection. It stores the new position on the survey
 * fragment, refreshes the buttons for that page and scrolls the pager. Under TalkBack it also
 * moves accessibility focus to the selected question's text.
 */
package app.survey.ui;

import android.os.Bundle;
import android.view.View;

import app.bootstrap.AppUtils;

import fragment.Fragment;

import paging.PageChangeCallback;

import survey.SurveyCallback;

import survey3.Survey;

public final class SurveyPageChangeListener implements PageChangeCallback {

    public final BaseSurveyFragment fragment;
    public final Survey survey;

    public SurveyPageChangeListener(BaseSurveyFragment fragment, Survey survey) {
        this.fragment = fragment;
        this.survey = survey;
    }

    @Override
    public final void onPageScrolled(float position, int positionOffsetPixels) {
        // No-op
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // No-op
    }

    @Override
    public final void onPageSelected(int position) {
        BaseSurveyFragment fragment = this.fragment;
        fragment.currentQuestionPosition = position;
        if (fragment.getActivity() != null && (fragment.getActivity() instanceof SurveyCallback)) {
            ((SurveyCallback) fragment.getActivity()).getClass();
        }
        fragment.updateButtonForPosition(position, survey);
        fragment.scrollPagerTo(position);

        if (AppUtils.isTalkBackEnabled() && fragment.pagerAdapter != null) {
            // A missing page or a page that is not a question screen fails the instanceof check
            // and ends the method quietly.
            Fragment page = (Fragment) fragment.pagerAdapter.viewsByPosition.get(position);
            if (!(page instanceof SurveyQuestionFragment)) {
                return;
            }
            SurveyQuestionFragment sqf = (SurveyQuestionFragment) page;
            if (sqf.questionTextView != null) {
                View view = sqf.questionTextView;
                // These are the same two calls SurveyPostRunnable uses to move focus: perform the
                // action on the question text view, then send an accessibility event from it.
                view.performAccessibilityAction(64, new Bundle());
                view.sendAccessibilityEvent(4);
            }
        }
    }
}
