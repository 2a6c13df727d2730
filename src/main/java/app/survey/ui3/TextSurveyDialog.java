/*
 * Concrete text-answer survey page whose only addition is the fixed survey type string returned by
 * getSurveyType.
 */
package app.survey.ui3;

public class TextSurveyDialog extends TextSurveyDialogBase {
    @Override
    public String getSurveyType() {
        return "ai.belmetor.survey.ui.survey.text.b";
    }
}
