/*
 * Deferred task that acts on the question shown in a SurveyPagerFragment's question container,
 * with its work chosen by the action code fixed at construction. Action 0 moves screen-reader
 * focus to that question's text. Any other code shows the keyboard for a text question when no
 * screen reader is running, and hides it otherwise.
 */
package survey;

import android.os.Bundle;
import android.view.View;

import articles.ArticleTeaserComposables;

import com.priraro.lamarr.R;

import app.instabug.util.CoreUtils;

import fragments.Fragment;

import textquestion.TextQuestionFragment;

public final class AccessibilityRunnable implements Runnable {
   public final int action;
   public final SurveyPagerFragment fragment;

   public AccessibilityRunnable(SurveyPagerFragment fragm, int act) {
      this.action = act;
      this.fragment = fragm;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 0: {
            // When the pager no longer has an activity, the task calls nothing, so a run that
            // arrives late has no effect.
            if (this.fragment.getActivity() != null) {
               Fragment questionFragment = this.fragment.getChildFragmentManager().findFragmentById(R.id.instabug_branching_question_container);
               if (questionFragment instanceof BaseSurveyFragment) {
                  View view = ((BaseSurveyFragment) questionFragment).questionTextView;
                  if (view != null) {
                     // ACTION_ACCESSIBILITY_FOCUS (64) followed by TYPE_VIEW_SELECTED (4) puts
                     // reader focus on the question text and announces it.
                     view.performAccessibilityAction(64, new Bundle());
                     view.sendAccessibilityEvent(4);
                  }
               }
            }
            return;
         }
         default: {
            if (this.fragment.getActivity() != null) {
               boolean talkbackOn = ArticleTeaserComposables.isScreenReaderOn();
               Fragment questionFragment = this.fragment.getChildFragmentManager().findFragmentById(R.id.instabug_branching_question_container);
               if (questionFragment instanceof TextQuestionFragment && !talkbackOn) {
                  ((TextQuestionFragment) questionFragment).showKeyboard();
               } else if (this.fragment.getActivity() != null) {
                  CoreUtils.hideKeyboard(this.fragment.getActivity());
               }
            }
            return;
         }
      }
   }
}
