/*
 * A concrete NPS question fragment that reports a fixed class-name string.
 */
package survey.nps;

public class NpsSurveyFragment extends BaseNpsSurveyFragment {

    @Override
    public String getFragmentClassName() {
        return "ai.belmetor.survey.ui.survey.nps.b";
    }
}
