/*
 * Shows one score question in an NpsView and feeds the chosen score back into the survey. onCreate
 * reads the question from the arguments. onViewCreated finds the view, extends the accessibility
 * description and registers this fragment as the score listener, and populateViews shows the title
 * and any saved score. A selection is written both to this fragment's question and to the matching
 * question in the owning page's survey, and then the page is refreshed. The fragment lifecycle
 * runs onCreate before onViewCreated, so currentQuestion has already been read when the view is
 * wired.
 */
package survey.ui;

import ai.belmetor.survey.ui.custom.NpsView;

import android.os.Bundle;
import android.view.View;

import a11y.AccessibilityState;

import listener.ScoreSelectionListener;

import model.SurveyData;
import model.SurveyQuestion;

import survey.SurveyPageFragment;
import survey.SwipeableSurveyFragment;

public abstract class AbstractNpsFragment extends SwipeableSurveyFragment implements ScoreSelectionListener {
   public NpsView npsView;

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // This stays null if the inflated layout has no view with this id, and every later use
      // checks for that.
      this.npsView = (NpsView)view.findViewById(com.priraro.lamarr.R.id.instabug_survey_nps_layout);
      // The two scale-end strings are appended only when accessibility is on and a description
      // already exists, giving "<question> <less likely>. <very likely>", so a screen reader
      // announces both ends of the scale.
      if (AccessibilityState.isEnabled() && this.questionTextView != null && this.questionTextView.getContentDescription() != null) {
         String contentDescription = this.questionTextView.getContentDescription()
            + " "
            + this.getString(com.priraro.lamarr.R.string.ibg_surveys_nps_less_likely_content_description)
            + ". "
            + this.getString(com.priraro.lamarr.R.string.ibg_surveys_nps_very_likely_content_description);
         if (this.questionTextView != null) {
            this.questionTextView.setContentDescription(contentDescription);
         }
      }

      if (this.npsView != null) {
         // Score taps come back to onScoreSelected below.
         this.npsView.setOnSelectionListener(this);
      }
   }

   @Override
   public final String getSurveyTag() {
      // Returns the stored answer string, or null when no question was loaded.
      SurveyQuestion question = this.currentQuestion;
      return question == null ? null : question.answer;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initialize();
      if (this.arguments != null) {
         // A missing "question" entry leaves currentQuestion null, and every later method
         // tolerates that.
         this.currentQuestion = (SurveyQuestion)this.arguments.getSerializable("question");
      }
   }

   @Override
   public void populateViews(View rootView, Bundle savedInstanceState) {
      if (this.currentQuestion != null && this.questionTextView != null && this.currentQuestion.title != null) {
         this.questionTextView.setText(this.currentQuestion.title);
      }

      // A saved answer is restored only when it is non-empty, and it must be decimal digits
      // because Integer.parseInt throws on anything else; for example, "8" selects score 8.
      if (this.npsView != null && this.currentQuestion != null && this.currentQuestion.answer != null && this.currentQuestion.answer.length() > 0) {
         this.npsView.setScore(Integer.parseInt(this.currentQuestion.answer));
      }
   }

   @Override
   public void onScoreSelected(int score) {
      if (this.currentQuestion != null) {
         // The score is stored as its decimal text, so 7 becomes "7", the same form that
         // populateViews parses back.
         this.currentQuestion.setAnswer(String.valueOf(score));
      }

      SurveyPageFragment pageFragment = this.pageFragment;
      SurveyQuestion currentQuestion = this.currentQuestion;
      if (pageFragment != null && currentQuestion != null) {
         SurveyData ibc = pageFragment.survey;
         if (ibc != null && ibc.questions != null) {
            // The page keeps its own question objects, so the answer is copied to the entry with
            // the same id before refreshPage(true) redraws the page with it.
            int questionIndex = pageFragment.indexOfQuestion(currentQuestion.id);
            SurveyQuestion question = (SurveyQuestion)ibc.questions.get(questionIndex);
            question.setAnswer(currentQuestion.answer);
            pageFragment.refreshPage(true);
         }
      }
   }

   @Override
   public final int getLayoutRes() {
      return com.priraro.lamarr.R.layout.instabug_dialog_nps_survey;
   }
}
