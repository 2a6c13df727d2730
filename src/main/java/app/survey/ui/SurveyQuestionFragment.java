/*
 * Base class for single-question survey screens hosted by SurveyActivity. onCreate reads the
 * survey from the activity's H before the base setup runs. bindViews finds the shared views and
 * applies right-to-left rotation and TalkBack descriptions. showSurvey replaces the activity's
 * fragment container with a ProgressSurveyFragment for the whole survey. Subclasses supply
 * usesTouchLayout and getFragmentTag, while close and restartSurvey route back to the activity or
 * to showSurvey.
 */
package app.survey.ui;

import ai.belmetor.survey.ui.SurveyActivity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import app.bootstrap.AppUtils;
import app.callbacks4.TaskHandle;
import app.core.AppCompatDelegateBase;

import base.ChatScreen;

import com.priraro.lamarr.R;

import fragment.BackStackRecord;
import fragment.Fragment;
import fragment.FragmentManager;

import java.lang.ref.Reference;

import questions.NpsQuestionFragment;
import questions.ThankYouFragment;

import sheet.HeightGraphView;

import survey.SurveyCallback;

import survey3.Survey;
import survey3.SurveyQuestion;

public abstract class SurveyQuestionFragment extends ChatScreen implements View.OnClickListener, TaskHandle {

    public TextView questionTextView;
    public Survey survey;
    public RelativeLayout dialogContainer;
    public View shadowView;
    public SurveyQuestion currentQuestion;
    public BaseSurveyFragment surveyFragment;

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).Q(false);
        }

        if (getContext() == null) {
            return;
        }

        shadowView = findViewById(R.id.survey_shadow);

        questionTextView = view.findViewById(R.id.instabug_text_view_question);
        dialogContainer = (RelativeLayout) findViewById(R.id.instabug_survey_dialog_container);

        // Under TalkBack the container is kept out of the accessibility tree, so the reader moves
        // through its children instead.
        if (AppUtils.isTalkBackEnabled() && dialogContainer != null) {
            dialogContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            dialogContainer.setScreenReaderFocusable(false);
        }

        boolean isTranslucent = (mArguments != null &&
                mArguments.getBoolean("skip_rtl_rotation", false));

        // The whole view is turned 180 degrees in right-to-left layouts. This is skipped when the
        // subclass uses the touch layout or the skip_rtl_rotation argument is true.
        if (getContext() != null && !usesTouchLayout() && !isTranslucent && AppCompatDelegateBase.isRtlLayout(getContext())) {
            view.setRotation(180);
        }

        // Thank-you pages stop here and get no question-order description.
        if (this instanceof ThankYouFragment) {
            return;
        }
        View questionTextView = this.questionTextView;
        // Only surveys with more than one question get the order description. For the second of
        // five questions, it is built from 2, 5 and the question title.
        if (AppUtils.isTalkBackEnabled() && survey != null && survey.questions.size() > 1 && currentQuestion != null && questionTextView != null) {
            Resources resources = getResources();
            questionTextView.setContentDescription(
                    resources.getString(
                            R.string.ibg_surveys_question_order_content_description,
                            (survey.questions.indexOf(currentQuestion) + 1),
                            survey.questions.size(),
                            currentQuestion.title
                    )
            );
        }
    }

    @Override
    public void onDestroyView() {
        // The shared static reference that SurveyTouchFragment.onTouch fills is cleared, so it no
        // longer points at any screen after this view goes.
        Reference sheetRef = HeightGraphView.sheetRef;
        if (sheetRef != null) {
            sheetRef.clear();
        }
        // Satisfies the lifecycle super-call check
        mCalled = true;
    }

    public abstract boolean usesTouchLayout();

    public abstract String getFragmentTag();

    @Override
    public final void restartSurvey() {
        if (survey == null) {
            return;
        }
        // A restart shows the same survey again without opening the keyboard.
        showSurvey(survey, false);
    }

    /**
     * Shows a survey with the appropriate progress
     *
     * @param survey               The survey to show
     * @param shouldShowKeyboard   True if you want to show the keyboard when the first question appears, false otherwise
     */
    public final void showSurvey(Survey survey, boolean shouldShowKeyboard) {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof SurveyActivity)) {
            return;
        }
        // K is called with 3 for type-2 surveys or a type-3 first question. A type-2 first
        // question gets 3, followed by 2 if any question has another type. Any other first
        // question gets 2. A null or empty question list makes no K call.
        if (survey != null && survey.questions != null && survey.questions.size() > 0) {
            if (survey.type == 2 || ((SurveyQuestion) survey.questions.get(0)).type == 3) {
                ((SurveyActivity) getActivity()).K(3, true);
            } else if (((SurveyQuestion) survey.questions.get(0)).type == 2) {
                ((SurveyActivity) getActivity()).K(3, true);
                for (Object s : survey.questions) {
                    if (((SurveyQuestion) s).type != 2) {
                        ((SurveyActivity) getActivity()).K(2, true);
                        break;
                    }
                }
            } else {
                ((SurveyActivity) getActivity()).K(2, true);
            }
        }
        if (getActivity() == null) {
            return;
        }
        // The transaction is committed only while the activity is resumed. The K calls above have
        // already run either way.
        if (getActivity().lifecycleRegistry.state != Lifecycle.State.RESUMED) {
            return;
        }

        FragmentManager manager = getActivity().getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(manager);

        transaction.setCustomAnimations(0, 0, 0, 0);
        Bundle arg = new Bundle();
        arg.putSerializable("survey", survey);
        arg.putBoolean("should_show_keyboard", shouldShowKeyboard);
        Fragment newInstance = new ProgressSurveyFragment();
        newInstance.setArguments(arg);
        // Whatever is in the fragment container is replaced with a new ProgressSurveyFragment. The
        // survey and the keyboard flag go in as arguments, and no transition animations are used.
        transaction.replace(R.id.instabug_fragment_container, newInstance, null);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof SurveyActivity) {
            // The survey is read before super.onCreate so it is set before the base setup runs.
            // Without an activity, neither step happens.
            survey = ((SurveyActivity) getActivity()).H;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void close() {
        if (survey == null) {
            return;
        }
        // Only an NPS survey closed from an NpsQuestionFragment calls O. Every other case calls L.
        if (survey.isNps() && this instanceof NpsQuestionFragment) {
            if (getActivity() instanceof SurveyCallback) {
                ((SurveyActivity) getActivity()).O(survey);
            }
        } else {
            if (getActivity() instanceof SurveyCallback) {
                ((SurveyActivity) getActivity()).L(survey);
            }
        }
    }
}
