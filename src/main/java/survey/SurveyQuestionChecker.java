/*
 * Static check of whether the question at a given index in a survey has non-empty text.
 */
package survey;

import android.text.TextUtils;

import base.ValidationListener;

import events.AnalyticsEvent;

import app.diagnostics.util.AppHelpers;

import model.Question;
import model.Survey;

public final class SurveyQuestionChecker extends AnalyticsEvent {
   public Survey survey;

   public SurveyQuestionChecker(ValidationListener instabug) {
      super(instabug);
   }

   /**
    * For type 2 surveys the index argument is replaced by 1 in reduced flow and by 2 otherwise. An
    * out-of-range index returns false, and any exception while reading is reported as non-fatal
    * and also returns false.
    */
   public static boolean hasQuestionText(int questionIndex, Survey survey) {
      if (survey.type == 2) {
         if (survey.reducedFlow) {
            questionIndex = 1;
         } else {
            questionIndex = 2;
         }
      }

      if (questionIndex < survey.questions.size()) {
         boolean empty;
         try {
            empty = TextUtils.isEmpty(((Question) survey.questions.get(questionIndex)).text);
         } catch (Exception e) {
            AppHelpers.reportNonFatalError("Error while getting question from survey questions list", 0, e);
            return false;
         }
         return !empty;
      }

      return false;
   }
}
