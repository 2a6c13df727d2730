/*
 * Question screen variant for touch-driven layouts that adds a close button and drag handling on
 * the dialog container. bindViews wires the button and container listeners. onClick routes taps to
 * closing or re-showing the survey, and onTouch feeds each event to HeightGraphView's sheet
 * handling and to a gesture detector. HeightGraphView's static fields carry the drag state across
 * screens: onResume resets the height and touch markers to -1, and onTouch fills in the starting
 * height and sheet reference when they are unset.
 */
package app.survey.ui;

import ai.belmetor.survey.ui.SurveyActivity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.bootstrap.AppUtils;
import app.core.AppCompatDelegateBase;
import app.misc.ActionHandler;
import app.screenshot.GestureHandler;

import bottomsheet.BottomSheetQuestionFragment;

import com.priraro.lamarr.R;

import java.lang.ref.WeakReference;

import mvp.BaseView;

import partial.PartialQuestionFragment;

import questions.NpsQuestionFragment;

import sheet.HeightGraphView;

import survey.SurveyPresenter;

import survey2.SurveyTextPartialFragment;

import ui.survey.SurveyMcqFragment;

public abstract class SurveyTouchFragment extends SurveyQuestionFragment implements View.OnTouchListener {
    public ImageView closeButton;
    public GestureDetector gestureDetector;

    @Override
    public final boolean usesTouchLayout() {
        // Only these four subclasses count as touch layouts. The result also skips right-to-left
        // rotation in the base bindViews and picks which layout level onTouch resizes.
        return this instanceof SurveyTextPartialFragment || this instanceof SurveyMcqFragment || this instanceof PartialQuestionFragment || this instanceof BottomSheetQuestionFragment;
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        super.bindViews(view, savedInstanceState);

        closeButton = (ImageView) findViewById(R.id.survey_partial_close_btn);
        if (closeButton != null && survey != null) {
            // Under TalkBack, the close button is read after the root view of its hierarchy.
            setTraversalAfter(closeButton.getRootView().getId());
            if (survey.closable) {
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(this);
            } else {
                closeButton.setVisibility(View.GONE);
            }
        }

        if (dialogContainer != null) {
            // Dragging is enabled only for closable surveys, but the container's click listener is
            // set for every survey.
            if (survey != null && survey.closable) {
                dialogContainer.setOnTouchListener(this);
            }
            dialogContainer.setOnClickListener(this);
        }
    }

    public final void setTraversalAfter(int viewId) {
        if (AppUtils.isTalkBackEnabled() && closeButton != null) {
            closeButton.setAccessibilityTraversalAfter(viewId);
        }
    }

    @Override
    public final void onResume() {
        // Satisfies the lifecycle super-call check
        mCalled = true;
        if (survey == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof SurveyActivity)) {
            return;
        }
        // Only the text partial screen calls K here: with 3 and true for single-page surveys,
        // otherwise with 1 and false.
        if (this instanceof SurveyTextPartialFragment) {
            if (survey.isSinglePage()) {
                ((SurveyActivity) getActivity()).K(3, true);
            } else {
                ((SurveyActivity) getActivity()).K(1, false);
            }
        }

        HeightGraphView.initialHeight = -1;
        HeightGraphView.lastTouchY = -1;
    }

    @Override
    public void onClick(View v) {
        if (survey == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.survey_partial_close_btn:
                closeSurvey();
                break;
            case R.id.instabug_text_view_question:
                if (getActivity() == null) {
                    return;
                }
                BaseView presenter = ((SurveyActivity) getActivity()).C;
                // A null presenter counts as progress 3, so the tap falls through to showSurvey.
                // Only progress 2 blocks re-showing from the question text.
                if ((presenter != null ? ((SurveyPresenter) presenter).progress : 3) == 2) {
                    return;
                }
                // falls through
            case R.id.instabug_survey_dialog_container:
                showSurvey(survey, false);
                break;
        }
    }

    private void closeSurvey() {
        BaseView presenter;
        if (getActivity() != null) {
            // NPS surveys closed from an NpsQuestionFragment call O. Other surveys are submitted
            // through the presenter, and nothing happens if there is no presenter.
            if (survey.isNps() && this instanceof NpsQuestionFragment) {
                ((SurveyActivity) getActivity()).O(survey);
            } else if ((presenter = ((SurveyActivity) getActivity()).C) != null) {
                ((SurveyPresenter) presenter).submitSurvey(survey);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getActivity() == null) {
            return false;
        }
        AppCompatDelegateBase.hideKeyboard(getActivity());
        boolean isSingleQuestion = usesTouchLayout();

        if (HeightGraphView.sheetRef == null || HeightGraphView.sheetRef.get() == null) {
            HeightGraphView.sheetRef = new WeakReference<>(this);
        }

        View layout;
        if (isSingleQuestion) {
            // Touch layouts resize the listener view's direct parent, while other layouts resize
            // the ancestor four levels up, so the view nesting must match.
            layout = (View) v.getParent();
        } else {
            layout = (View) v.getParent().getParent().getParent().getParent();
        }
        ViewGroup.LayoutParams params = layout.getLayoutParams();

        // -1 marks an unset height, so only the first touch after onResume records the starting
        // height.
        if (HeightGraphView.initialHeight == -1) {
            HeightGraphView.initialHeight = params.height;
        }

        HeightGraphView.handleSheetTouch(event, isSingleQuestion, false, this, layout, params);

        if (gestureDetector == null && getContext() != null) {
            // The detector is created lazily on the first touch that has a context, and reused
            // after that.
            gestureDetector = new GestureDetector(getContext(),
                    new GestureHandler(new ActionHandler(this, 19)));
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }

        // Every event is reported as consumed, including events the sheet handler or the detector
        // ignore.
        return true;
    }
}
