/*
 * Holds a survey and offers a static check of whether a given question has a non-empty answer.
 */
package app.survey.ui;

import android.text.TextUtils;

import base.Context2;

import mvp.BaseView;

import survey3.Survey;
import survey3.SurveyQuestion;

public final class SurveyStateFragment extends BaseView {
    public SurveyStateFragment(Context2 context2) {
        super(context2);
    }

    public Survey survey;

    public static boolean hasQuestionText(int index, Survey survey) {
        // For type-2 surveys the index argument is ignored: reversed picks question 1, otherwise
        // question 2. An out-of-range index or a read error returns false.
        if (survey.type == 2) {
            index = survey.reversed ? 1 : 2;
        }

        if (index < survey.questions.size()) {
            try {
                return !TextUtils.isEmpty(((SurveyQuestion) survey.questions.get(index)).answer);
            } catch (Exception e) {
                com.bumptech.glide.c_2.g("Error while getting question from survey questions list", 0, e);
            }
        }
        return false;
    }
}
