/*
 * Runnable that finishes the given SurveyActivity. Action 0 does only that, while any other action
 * value also calls CoreUtils.postAfterSurveyTask after finish returns.
 */
package survey;

import ai.belmetor.survey.ui.SurveyActivity;

import core.util.CoreUtils;

public final class SurveyFinishTask implements Runnable {
    public final int action;
    public final SurveyActivity activity;

    public SurveyFinishTask(SurveyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                CoreUtils.postAfterSurveyTask();
                return;
        }
    }
}
