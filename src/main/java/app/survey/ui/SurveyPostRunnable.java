/*
 * Deferred task for a survey fragment, with its behaviour chosen by mode. Mode 0 moves
 * accessibility focus to the question in the branching container; any other value focuses the text
 * answer field or hides the keyboard. Both branches do nothing once the fragment has no activity.
 */
package app.survey.ui;

import android.os.Bundle;
import android.view.View;

import app.bootstrap.AppUtils;
import app.core.AppCompatDelegateBase;
import app.survey.ui3.TextSurveyDialogBase;

import com.priraro.lamarr.R;

import fragment.Fragment;

public final class SurveyPostRunnable implements Runnable {

    /**
     * Only the value 0 is special. Every other value shares the default branch.
     */
    public final int mode;
    public final BaseSurveyFragment fragment;

    public SurveyPostRunnable(BaseSurveyFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Move accessibility focus to the current question text
                BaseSurveyFragment bctx = this.fragment;
                if (bctx.getActivity() != null) {
                    // Only a SurveyQuestionFragment carries the question text view. Any other
                    // child, or no child at all, ends the run.
                    Fragment rychnov = bctx.getChildFragmentManager().findFragmentById(R.id.instabug_branching_question_container);
                    if (!(rychnov instanceof SurveyQuestionFragment)) {
                        return;
                    }
                    SurveyQuestionFragment sqf = (SurveyQuestionFragment) rychnov;
                    if (sqf.questionTextView != null) {
                        View view = sqf.questionTextView;
                        view.performAccessibilityAction(64, new Bundle());
                        view.sendAccessibilityEvent(4);
                    }
                }
                return;
            }
            default: {
                // Focus the answer field, or hide the keyboard otherwise
                BaseSurveyFragment bctx = this.fragment;
                if (bctx.getActivity() != null) {
                    boolean talkBackEnabled = AppUtils.isTalkBackEnabled();
                    Fragment childById = bctx.getChildFragmentManager().findFragmentById(R.id.instabug_branching_question_container);
                    // With TalkBack on, the answer field is not focused and the keyboard is hidden
                    // instead, just as it is for any non-text question.
                    if ((childById instanceof TextSurveyDialogBase) && !talkBackEnabled) {
                        ((TextSurveyDialogBase) childById).focusAnswerField();
                    } else if (bctx.getActivity() != null) {
                        AppCompatDelegateBase.hideKeyboard(bctx.getActivity());
                    }
                }
                return;
            }
        }
    }
}
