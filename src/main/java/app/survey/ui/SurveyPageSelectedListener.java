/*
 * Pager callback that fills in a thank-you page's title and body from the survey when that page is
 * selected. A non-thank-you page, an out-of-range position or a missing list leaves everything
 * unchanged.
 */
package app.survey.ui;

import com.priraro.lamarr.R;

import java.util.ArrayList;

import fragment.Fragment;

import paging.PageChangeCallback;

import questions.ThankYouFragment;

import survey3.Survey;

public final class SurveyPageSelectedListener implements PageChangeCallback {

    public final BaseSurveyFragment fragment;

    public SurveyPageSelectedListener(BaseSurveyFragment fragment) {
        this.fragment = fragment;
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
        ArrayList list = fragment.fragments;
        if (list == null || position >= list.size()) {
            return;
        }
        Fragment page = (Fragment) fragment.fragments.get(position);
        if (!(page instanceof ThankYouFragment)) {
            return;
        }
        ThankYouFragment questionFragment = (ThankYouFragment) page;

        Survey survey = questionFragment.survey;
        // All three must be present, even though the title branch checks thanksTextView
        // separately. If any one is missing, neither text is set.
        if (survey == null || questionFragment.questionTextView == null || questionFragment.currentQuestion == null) {
            return;
        }
        // The survey's own thanks title is used when present. Otherwise the bundled default string
        // is shown.
        if (survey.getThanksTitle() != null && questionFragment.thanksTextView != null) {
            questionFragment.thanksTextView.setText(questionFragment.survey.getThanksTitle());
        } else if (questionFragment.thanksTextView != null) {
            questionFragment.thanksTextView.setText(R.string.instabug_custom_survey_thanks_title);
        }
        // The body falls back to the current question's title, and keeps its existing text when
        // both are null.
        if (questionFragment.survey.getThanksText() != null) {
            questionFragment.questionTextView.setText(questionFragment.survey.getThanksText());
        } else if (questionFragment.currentQuestion.title != null) {
            questionFragment.questionTextView.setText(questionFragment.currentQuestion.title);
        }
    }
}
