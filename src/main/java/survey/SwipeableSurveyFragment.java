/*
 * Question screen that can be dismissed or dragged. onViewCreated wires the close button and the
 * dialog container to this fragment's click and touch handlers. onClick routes taps either to
 * closing the survey or to reopening it in the progress screen. onTouch passes drag events to
 * ComponentType.handleTouch and to a gesture detector built on first use. The drag state lives in
 * static ComponentType fields that all instances share: fragmentRef holds the fragment being
 * dragged and originalHeight the moved view's starting height. onResume resets them, so each
 * screen starts from a fresh drag.
 */
package survey;

import ai.belmetor.survey.ui.SurveyActivity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import articles.ArticleTeaserComposables;

import callbacks.SwipeCallback;

import choice.PartialChoiceFragment;

import com.priraro.lamarr.R;

import app.instabug.util.CoreUtils;

import events.AnalyticsEvent;

import gesture.SwipeGestureListener;

import host.SurveyPresenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import model.Survey;

import nps.PartialNpsFragment;

import app.survey.RateUsFragment;

import rating.PartialRatingFragment;

import stars.PartialStarsFragment;

import swipe.ComponentType;

public abstract class SwipeableSurveyFragment extends BaseSurveyFragment implements View.OnTouchListener {
   public GestureDetector gestureDetector;
   public ImageView closeImage;

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ImageView closeButton = (ImageView) this.findViewById(R.id.survey_partial_close_btn);
      this.closeImage = closeButton;
      // Dismissible surveys get a VISIBLE, clickable close button; others get it GONE. With no
      // survey, the button keeps its layout settings.
      if (closeButton != null && this.survey != null) {
         this.setTraversalAfter(closeButton.getRootView().getId());
         if (this.survey.dismissible) {
            closeButton.setVisibility(0);
            closeButton.setOnClickListener(this);
         } else {
            closeButton.setVisibility(8);
         }
      }

      View container = this.dialogContainer;
      if (container != null) {
         Survey survey = this.survey;
         // Dragging is enabled only for dismissible surveys, but taps on the container always
         // reach onClick.
         if (survey != null && survey.dismissible) {
            container.setOnTouchListener(this);
         }

         container.setOnClickListener(this);
      }

   }

   /**
    * True for exactly these four fragment kinds. The result decides right-to-left rotation in the
    * base class and which ancestor view onTouch moves.
    */
   @Override
   public final boolean isPartialSurvey() {
      return this instanceof PartialNpsFragment || this instanceof PartialChoiceFragment || this instanceof PartialRatingFragment || this instanceof PartialStarsFragment;
   }

   public final void setTraversalAfter(int id2) {
      if (ArticleTeaserComposables.isScreenReaderOn()) {
         View closeView = this.closeImage;
         if (closeView != null) {
            closeView.setAccessibilityTraversalAfter(id2);
         }
      }

   }

   @Override
   public final void onResume() {
      this.called = true;
      if (this.survey != null && getActivity() != null && getActivity() instanceof SurveyActivity) {
         // Only partial NPS screens pass a mode here: 3 with true in expanded mode, 1 with false
         // otherwise.
         if (this instanceof PartialNpsFragment) {
            if (this.survey.isExpandedMode()) {
               ((SurveyActivity) getActivity()).K(3, true);
            } else {
               ((SurveyActivity) getActivity()).K(1, false);
            }
         }

         // A value of -1 marks the height as unknown, so the next onTouch records the moved view's
         // current height again.
         ComponentType.originalHeight = -1;
         ComponentType.touchStartY = -1.0F;
      }
   }

   @Override
   public void onClick(View v) {
      if (this.survey == null) {
         return;
      }

      int viewId = v.getId();
      // For the close button, a rating survey in a RateUsFragment goes to O on the activity. Any
      // other survey is closed through the activity's presenter, which is typed AnalyticsEvent and
      // cast to SurveyPresenter; a null presenter means nothing happens. No reopen follows.
      if (viewId == R.id.survey_partial_close_btn) {
         Survey survey = this.survey;
         if (getActivity() != null) {
            if (survey.isRatingSurvey() && this instanceof RateUsFragment) {
               ((SurveyActivity) getActivity()).O(survey);
            } else {
               AnalyticsEvent presenter = ((SurveyActivity) getActivity()).C;
               if (presenter != null) {
                  ((SurveyPresenter) presenter).closeSurvey(survey);
               }
            }
         }
         return;
      }

      // Container taps always reopen the survey. Question-text taps reopen it unless the
      // presenter's viewMode is 2, and a missing presenter counts as mode 3. Taps on any other
      // view are ignored.
      if (viewId != R.id.instabug_survey_dialog_container) {
         if (viewId != R.id.instabug_text_view_question || getActivity() == null) {
            return;
         }

         AnalyticsEvent presenter = ((SurveyActivity) getActivity()).C;
         int viewMode = 3;
         if (presenter != null) {
            viewMode = ((SurveyPresenter) presenter).viewMode;
         }

         if (viewMode == 2) {
            return;
         }
      }

      this.showSurveyFragment(this.survey, false);
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      if (getActivity() == null) {
         return false;
      }
      // The keyboard is hidden on every touch event, before any dragging.
      CoreUtils.hideKeyboard(getActivity());
      boolean partial = this.isPartialSurvey();
      Reference touchedFragment = ComponentType.fragmentRef;
      // The first fragment touched after the reference is cleared or collected claims it; touches
      // on other fragments do not replace it until then.
      if (touchedFragment == null || touchedFragment.get() == null) {
         ComponentType.fragmentRef = new WeakReference<>(this);
      }

      // Partial surveys move their direct parent; full ones the container four levels up.
      View movedView = partial ? (View) v.getParent() : (View) v.getParent().getParent().getParent().getParent();

      ViewGroup.LayoutParams layoutParams = movedView.getLayoutParams();
      // The height is captured only on the first event after a reset, so the height from before
      // the drag is kept for the whole gesture.
      if (ComponentType.originalHeight == -1) {
         ComponentType.originalHeight = layoutParams.height;
      }

      ComponentType.handleTouch(event, partial, false, this, movedView, layoutParams);
      // The detector is built once, on the first touch that has a context, and after that it
      // receives every event after handleTouch.
      if (this.gestureDetector == null && getContext() != null) {
         this.gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(new SwipeCallback(this, 23)));
      }

      GestureDetector detector = this.gestureDetector;
      if (detector != null) {
         detector.onTouchEvent(event);
      }

      // Returning true consumes every event once an activity exists, so the view's own touch
      // handling, which would trigger its click listener, does not receive these events.
      return true;
   }
}
