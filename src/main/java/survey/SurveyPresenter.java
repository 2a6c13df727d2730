/*
 * Drives a survey screen, reaching its view only through a weakly held reference, so each step
 * that touches the view is skipped once that reference is cleared. updateSurveyHeight resizes the
 * survey container, either at once or through a 300 ms animation driven by AnimatorUpdateAdapter
 * type 0. submitSurvey settles the survey's state and queues a SurveySubmitTask on the
 * surveys-db-executor. It then writes last_survey_time to preferences, clears analytics and calls
 * M(false) on the activity.
 */
package survey;

import a11.BaseView;

import ai.belmetor.library.util.TimeUtils;
import ai.belmetor.survey.ui.SurveyActivity;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import app.callbacks.Analytics;
import app.error2.CoreUtils;
import app.executor2.AppComponent;
import app.util12.MiscUtils;
import app.util3.TextHelpers;

import com.google.android.gms.internal.ads.du_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import oa.Context2;

import prefs.SurveyPrefs;

import survey3.Survey;
import survey3.SurveyQuestion;

import ui.SurveyAction;
import ui.SurveyResult;

import z7.SurveyHost;

public final class SurveyPresenter extends BaseView {
    public int progress;

    public SurveyPresenter(Context2 view) {
        super(view);
    }

    /**
     * Stores progress even when the view is gone. The target height comes from computeDialogHeight
     * for that progress, and the view must be both a SurveyHost and a SurveyActivity or the casts
     * fail.
     */
    public final void updateSurveyHeight(int progress, boolean animate) {
        this.progress = progress;
        Reference viewRef = (WeakReference) this.viewReference;
        if (viewRef != null) {
            SurveyView surveyView = (SurveyView) viewRef.get();
            if (surveyView != null) {
                int height = MiscUtils.computeDialogHeight(((SurveyHost) surveyView).getViewContext(), progress);
                if (animate) {
                    // Starts from the currently measured height, so a call made before layout
                    // animates up from zero.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{
                            ((SurveyActivity) surveyView).F.getMeasuredHeight(), height
                    });
                    valueAnimator.addUpdateListener(new AnimatorUpdateAdapter(surveyView, 0));
                    valueAnimator.setDuration(300L);
                    valueAnimator.start();
                    return;
                }

                SurveyActivity activity = (SurveyActivity) surveyView;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        activity.F.getLayoutParams();
                layoutParams.height = height;
                activity.F.setLayoutParams(layoutParams);
            }
        }
    }

    public final void submitSurvey(Survey survey) {
        if (survey == null) {
            return;
        }

        survey.state.requiresSubmit = 1;

        if (!survey.isAnswered() || !survey.isCompleted() || !survey.isSubmitted()) {
            // Evaluated before completionTime is overwritten below: a repeating survey, or one
            // whose completion time is still 0, is marked cancelled.
            boolean isCancelled = survey.isRepeating() || survey.state.completionTime == 0L;
            survey.state.cancelled = isCancelled;
            survey.state.completionTime = TimeUtils.currentTimeSeconds();
            survey.state.dismissed = true;
            int resultCount = survey.state.eventLog.events.size();
            SurveyAction dismissal = SurveyAction.DISMISS;
            // Adds a DISMISS result unless the event taken by getFromEnd(1, …) already has that
            // action; the size check runs first, so that lookup never sees an empty list.
            if (resultCount <= 0 ||
                    ((SurveyResult) TextHelpers.getFromEnd(1, survey.state.eventLog.events)).action != dismissal) {
                SurveyResult result = new SurveyResult(dismissal,
                        survey.state.completionTime,
                        survey.state.eventIndex);
                survey.state.eventLog.events.add(result);
            }
        }

        if (survey.state.dismissed) {
            int attempts = survey.state.attemptCount;
            int limit = SurveyPrefs.attemptLimit;
            // After four or more attempts a repeating survey is cancelled and its count reset, so
            // an attemptCount of 5 becomes 0; a non-repeating one is marked not cancelled.
            if (attempts >= 4) {
                if (survey.isRepeating()) {
                    survey.state.cancelled = true;
                    survey.state.attemptCount = 0;
                } else if (survey.state.attemptCount != 0) {
                    survey.state.cancelled = false;
                }
            }
        }

        if (survey.type != 0 && survey.type != 1) {
            for (int i = 0; i < survey.questions.size(); i++) {
                String answer = ((SurveyQuestion) survey.questions.get(i)).answer;
                if (answer == null || answer.equals(""))
                    break;
            }
        }

        SurveyPrefs.ensureInitialized();
        survey.sessionKey = CoreUtils.buildSessionKey();
        AppComponent.getExecutor("surveys-db-executor").execute(new SurveySubmitTask(2, survey));

        if (du_2.c() != null) {
            du_2 prefs = du_2.c();
            // Uses currentTimeMillis here, while completionTime above uses currentTimeSeconds;
            // nothing is written when the editor is null.
            long currentTimeMillis = TimeUtils.currentTimeMillis();
            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.c;
            if (editor != null) {
                editor.putLong("last_survey_time", currentTimeMillis);
                editor.apply();
            }
        }

        Reference viewRef = (WeakReference) this.viewReference;
        SurveyView surveyView = null;
        if (viewRef != null) {
            surveyView = (SurveyView) viewRef.get();
        }
        if (surveyView != null) {
            Analytics.getInstance().clear();
            ((SurveyActivity) surveyView).M(false);
        }
    }
}
