/*
 * Shows one survey question with a free-text answer field and writes each edit back into the
 * survey. newInstance packs the question and two layout flags into the arguments and links the
 * parent survey fragment. onCreate reads the question back, bindViews finds and sizes the views,
 * and onViewCreated fills them and posts a delayed task. afterTextChanged, the TextWatcher
 * callback, copies the text into the question and into the matching entry of the parent survey,
 * then sets the submit state when the survey does not branch. onDestroyView and onDestroy drop the
 * listener, the pending task and the parent link.
 */
package app.survey.ui3;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dispatch5.TaskRunnable;
import app.error2.AggregateMetrics;
import app.survey.ui.BaseSurveyFragment;
import app.survey.ui.SurveyTouchFragment;
import xp.InsetsUtils;
import com.priraro.lamarr.R;
import survey3.Survey;
import survey3.SurveyQuestion;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class TextSurveyDialogBase extends SurveyTouchFragment implements TextWatcher {
    /**
     * Set in bindViews from the layout and null if the view is absent; every use below checks it
     * for null first.
     */
    public EditText answerField;
    /**
     * Task posted on answerField in onViewCreated, kept so that onDestroyView can remove it from
     * the view's queue.
     */
    public TaskRunnable pendingFocusTask;

    /**
     * Focuses the answer field and asks the input method service for the soft keyboard with flag 1
     * (SHOW_IMPLICIT). Does nothing if there is no activity or the field is not bound.
     */
    public final void showKeyboard() {
        EditText editText;
        if (getActivity() == null || (editText = this.answerField) == null) {
            return;
        }
        editText.requestFocus();
        ((InputMethodManager) getActivity().getSystemService("input_method")).showSoftInput(this.answerField, 1);
    }

    /**
     * Always builds a TextSurveyDialog; the parent survey fragment is set on the field directly
     * rather than put in the bundle.
     */
    public static TextSurveyDialog newInstance(boolean shouldChangeContainerHeight, SurveyQuestion question, BaseSurveyFragment baseSurveyFragment, boolean skipRtlRotation) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);
        bundle.putBoolean("should_change_container_height", shouldChangeContainerHeight);
        bundle.putBoolean("skip_rtl_rotation", skipRtlRotation);
        TextSurveyDialog textSurveyDialog = new TextSurveyDialog();
        textSurveyDialog.setArguments(bundle);
        textSurveyDialog.surveyFragment = baseSurveyFragment;
        return textSurveyDialog;
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        super.bindViews(view, savedInstanceState);
        questionTextView = (TextView) view.findViewById(R.id.instabug_text_view_question);
        EditText editText = (EditText) view.findViewById(R.id.instabug_edit_text_answer);
        this.answerField = editText;
        if (editText != null) {
            ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
            // Height comes from a dimension resource while the bottom margin is a raw 10 pixels;
            // the cast requires the field's parent to be a RelativeLayout.
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.question_answer_text_height);
            ((RelativeLayout.LayoutParams) this.answerField.getLayoutParams()).bottomMargin = 10;
            // On activities where AggregateMetrics.isSupported holds, the question text is capped
            // at three lines.
            if (getActivity() != null && questionTextView != null && AggregateMetrics.isSupported(getActivity())) {
                questionTextView.setMaxLines(3);
            }
        }
    }

    @Override
    public final String getFragmentTag() {
        // Returns the untrimmed answer when it has any non-whitespace character, else null; for
        // example "  hi " returns "  hi " and "   " returns null.
        EditText editText = this.answerField;
        if (editText != null && !editText.getText().toString().trim().equals("")) {
            return this.answerField.getText().toString();
        }
        return null;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.instabug_dialog_text_survey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupArguments();
        // The question stored by newInstance under "question" is read back here; with no
        // arguments, currentQuestion keeps its previous value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.currentQuestion = (SurveyQuestion) bundle.getSerializable("question");
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the parent survey link before the fragment is destroyed, so later callbacks see
        // null and skip the parent update.
        this.surveyFragment = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EditText editText = this.answerField;
        if (editText != null) {
            // The listener is always removed, but the task and answerField are cleared only when a
            // task was pending; with no task, answerField stays set.
            editText.removeTextChangedListener(this);
            TaskRunnable taskRunnable = this.pendingFocusTask;
            if (taskRunnable != null) {
                editText.removeCallbacks(taskRunnable);
                this.pendingFocusTask = null;
                this.answerField = null;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        SurveyQuestion surveyQuestion = this.currentQuestion;
        // Without a current question, the edit is not stored anywhere.
        if (surveyQuestion != null) {
            surveyQuestion.setAnswer(editable.toString());
            BaseSurveyFragment baseSurveyFragment = this.surveyFragment;
            if (baseSurveyFragment != null) {
                SurveyQuestion updatedQuestion = this.currentQuestion;
                Survey survey = baseSurveyFragment.survey;
                if (survey != null) {
                    ArrayList arrayList = survey.questions;
                    if (arrayList != null) {
                        ((SurveyQuestion) arrayList.get(baseSurveyFragment.findQuestionIndexById(updatedQuestion.id))).setAnswer(updatedQuestion.answer);
                        String str = updatedQuestion.answer;
                        // Null or whitespace-only counts as empty; for example "  " disables
                        // submit in a non-branching survey.
                        boolean answerEmpty = str == null || str.trim().isEmpty();
                        boolean branching = baseSurveyFragment.survey.isBranching();
                        // In a branching survey the submit state is left unchanged here.
                        if (!branching) {
                            baseSurveyFragment.setSubmitEnabled(!answerEmpty);
                        }
                    }
                }
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.setFocusableInTouchMode(true);
        SurveyQuestion surveyQuestion = this.currentQuestion;
        if (surveyQuestion != null) {
            EditText editText = this.answerField;
            // Unless both the question view and the answer field are bound, nothing is filled in.
            if (questionTextView == null) {
                return;
            }
            if (editText == null) {
                return;
            }
            String str = surveyQuestion.title;
            if (str == null) {
                str = null;
            }
            if (str != null) {
                questionTextView.setText(str);
                int answerId = editText.getId();
                WeakHashMap weakHashMap = InsetsUtils.viewTags;
                // Marks the question text as the accessibility label for the answer field, using
                // the field's id.
                questionTextView.setLabelFor(answerId);
            }
            editText.setHint(getString(R.string.instabug_str_hint_enter_your_answer));
            // Posted to run 200 ms later on the field and stored so onDestroyView can remove it.
            TaskRunnable taskRunnable = new TaskRunnable(27, this, editText);
            this.pendingFocusTask = taskRunnable;
            editText.postDelayed(taskRunnable, 200L);
            String answer = surveyQuestion.answer;
            // A previously stored non-empty answer is put back into the field after the delayed
            // task has been posted.
            if (answer != null && !answer.isEmpty()) {
                EditText answerText = this.answerField;
                if (answerText != null) {
                    answerText.setText(surveyQuestion.answer);
                }
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
