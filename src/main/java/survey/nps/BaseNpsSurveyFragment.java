/*
 * Shows one NPS survey question with a score picker. onCreate reads the question from the fragment
 * arguments. bindViews finds the NpsView and registers this fragment as its selection listener.
 * onViewCreated shows the question title and restores a saved score. Each selected score is
 * written to the current question and to the matching entry in the parent survey's question list,
 * and that write enables submit.
 */
package survey.nps;

import ai.belmetor.survey.ui.custom.NpsView;

import android.os.Bundle;
import android.view.View;

import com.priraro.lamarr.R;

import survey3.Survey;
import survey3.SurveyQuestion;
import selection.ScoreSelectionListener;
import app.survey.ui.BaseSurveyFragment;
import app.survey.ui.SurveyTouchFragment;
import app.bootstrap.AppUtils;

public abstract class BaseNpsSurveyFragment extends SurveyTouchFragment implements ScoreSelectionListener {

    public NpsView npsView;

    @Override
    public final int getLayoutRes() {
        return R.layout.instabug_dialog_nps_survey;
    }

    /**
     * Returns the current question's answer, or null before a question is loaded.
     */
    @Override
    public final String getFragmentTag() {
        if (currentQuestion == null) {
            return null;
        }

        return currentQuestion.answer;
    }

    @Override
    public void bindViews(View rootView, Bundle savedInstanceState) {
        super.bindViews(rootView, savedInstanceState);

        npsView = rootView.findViewById(R.id.instabug_survey_nps_layout);

        // With the screen reader on, the two ends of the scale are added to the question's spoken
        // description, so the description reads as the question, then the less-likely text, then
        // the very-likely text.
        if (AppUtils.isTalkBackEnabled() && questionTextView != null && questionTextView.getContentDescription() != null) {
            String accessibilityQuestionText = questionTextView.getContentDescription()
                    + " " + getString(R.string.ibg_surveys_nps_less_likely_content_description)
                    + ". " + getString(R.string.ibg_surveys_nps_very_likely_content_description);
            if (questionTextView != null) {
                questionTextView.setContentDescription(accessibilityQuestionText);
            }
        }

        if (npsView != null) {
            npsView.setOnSelectionListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the question is read from the arguments, so initialize cannot rely on
        // currentQuestion from this call.
        initialize();

        if (getArguments() != null) {
            currentQuestion = (SurveyQuestion) getArguments().getSerializable("question");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (currentQuestion != null) {
            if (questionTextView != null) {
                String questionTitle = currentQuestion.title;
                if (questionTitle != null) {
                    questionTextView.setText(questionTitle);
                }
            }

            // The stored answer must be a decimal integer string, because it is passed to
            // Integer.parseInt. onScoreSelected writes it that way, for example 7 becomes "7" and
            // is restored as 7.
            if (npsView != null) {
                String answerText = currentQuestion.answer;
                if (answerText != null && answerText.length() > 0) {
                    npsView.setScore(Integer.parseInt(currentQuestion.answer));
                }
            }
        }
    }

    @Override
    public void onScoreSelected(int score) {
        if (currentQuestion == null) {
            return;
        }

        currentQuestion.setAnswer(String.valueOf(score));

        BaseSurveyFragment surveyFragment = this.surveyFragment;
        if (surveyFragment != null) {
            SurveyQuestion question = currentQuestion;
            Survey survey = surveyFragment.survey;
            // Returns early when the survey or its question list is missing, after the answer is
            // already set on currentQuestion and before submit is enabled.
            if (survey == null || survey.questions == null) return;

            // The question's id must be found in survey.questions, since the returned index is
            // used directly in the get call below.
            int index = surveyFragment.findQuestionIndexById(question.id);

            ((SurveyQuestion) survey.questions.get(index)).setAnswer(question.answer);
            surveyFragment.setSubmitEnabled(true);
        }
    }
}
