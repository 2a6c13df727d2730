/*
 * Base screen for one survey question hosted by SurveyActivity. onCreate takes the survey from the
 * activity, and onViewCreated binds the question text, dialog container and shadow views, then
 * applies screen-reader settings and right-to-left rotation. Subclasses supply the tag and say
 * whether the survey is partial. onSurveyAction leads to showSurveyFragment, which passes the
 * activity a mode chosen from the survey and question types and then, only while the activity is
 * resumed, swaps in a SurveyProgressFragment carrying the survey. close hands the survey back to
 * the activity by one of two calls, depending on whether this is a rating survey in a
 * RateUsFragment.
 */
package survey;

import ai.belmetor.survey.ui.SurveyActivity;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import articles.ArticleTeaserComposables;

import base.BaseFragment;

import com.priraro.lamarr.R;

import app.apm.CommonUtils;

import contract.QuestionView;

import fragments.Fragment;
import fragments.QueueListContent;
import fragments.Transaction;

import host.SurveyCallbacks;

import java.lang.ref.Reference;
import java.util.ArrayList;

import model.Question;
import model.Survey;

import app.survey.BaseRateUsFragment;
import app.survey.RateUsFragment;

import swipe.ComponentType;

public abstract class BaseSurveyFragment extends BaseFragment implements View.OnClickListener, QuestionView {
   public SurveyPagerFragment pageFragment;

   public Survey survey;

   public TextView questionTextView;
   public RelativeLayout dialogContainer;
   public View shadowView;

   /**
    * Read together with survey.questions to work out the position announced to screen readers;
    * when null, no order description is set.
    */
   public Question currentQuestion;

   public abstract String getSurveyTag();

   public abstract boolean isPartialSurvey();

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Every step needs the host activity; without one, no views are bound and the view fields
      // stay null.
      if (getActivity() != null) {
         if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).Q(false);
         }

         if (getContext() != null) {
            this.shadowView = this.findViewById(R.id.survey_shadow);
            this.questionTextView = (TextView) view.findViewById(R.id.instabug_text_view_question);
            this.dialogContainer = (RelativeLayout) this.findViewById(R.id.instabug_survey_dialog_container);
            // With a screen reader on, the container is set to IMPORTANT_FOR_ACCESSIBILITY_NO (2)
            // and made non-focusable, so the reader does not stop on the dialog as one block.
            if (ArticleTeaserComposables.isScreenReaderOn()) {
               View container = this.dialogContainer;
               if (container != null) {
                  container.setImportantForAccessibility(2);
                  this.dialogContainer.setScreenReaderFocusable(false);
               }
            }

            BaseBundle args = this.arguments;
            // A missing argument bundle or a missing key counts as false, so rotation is skipped
            // only when a caller set the flag to true.
            boolean skipRtlRotation = args != null && args.getBoolean("skip_rtl_rotation", false);

            // Only full surveys in a right-to-left layout are rotated 180 degrees as a whole;
            // partial surveys and callers that set the skip flag keep their orientation.
            if (getContext() != null && !this.isPartialSurvey() && !skipRtlRotation && CommonUtils.isRtlLayout(getContext())) {
               view.setRotation(180.0F);
            }

            // Rate-us screens stop here and never get the question-order description below.
            if (this instanceof BaseRateUsFragment) {
               return;
            }

            View questionTextView = this.questionTextView;
            if (ArticleTeaserComposables.isScreenReaderOn()) {
               Survey survey = this.survey;
               // The order text is added only when there is more than one question. Example: the
               // third of five questions gives order 3 and size 5, formatted with the title. A
               // question missing from the list gives indexOf -1 and order 0.
               if (survey != null && survey.questions.size() > 1 && this.currentQuestion != null && questionTextView != null) {
                  int size = this.survey.questions.size();
                  int order = this.survey.questions.indexOf(this.currentQuestion) + 1;
                  questionTextView.setContentDescription(getResources().getString(R.string.ibg_surveys_question_order_content_description, new Object[]{order, size, this.currentQuestion.title}));
               }
            }
         }
      }

   }

   /**
    * Does nothing unless hosted by SurveyActivity. The K argument is chosen as follows: survey
    * type 2, or a first question of type 3, gives 3. A first question of type 2 gives 3, followed
    * by 2 unless every question is type 2. Any other first question gives 2.
    */
   public final void showSurveyFragment(Survey point, boolean shouldShowKeyboard) {
      if (getActivity() == null || !(getActivity() instanceof SurveyActivity)) {
         return;
      }

      // A null or empty question list skips the K calls but still reaches the fragment replacement
      // below.
      if (point != null && point.questions != null && point.questions.size() > 0) {
         if (point.type != 2 && ((Question) point.questions.get(0)).type != 3) {
            if (((Question) point.questions.get(0)).type == 2) {
               ((SurveyActivity) getActivity()).K(3, true);
               ArrayList questions = point.questions;
               boolean allOfType2 = true;
               for (Object question : questions) {
                  if (((Question) question).type != 2) {
                     allOfType2 = false;
                     break;
                  }
               }

               if (!allOfType2) {
                  ((SurveyActivity) getActivity()).K(2, true);
               }
            } else {
               ((SurveyActivity) getActivity()).K(2, true);
            }
         } else {
            ((SurveyActivity) getActivity()).K(3, true);
         }
      }

      // The replacement is committed only while the activity is RESUMED; in any other state
      // nothing is shown, and this method does not retry.
      if (getActivity() != null && getActivity().lifecycleRegistry.state == Lifecycle.State.RESUMED) {
         QueueListContent fragmentManager = getActivity().getSupportFragmentManager();
         Transaction deprecationEnabledContainerTransaction = new Transaction(fragmentManager);
         deprecationEnabledContainerTransaction.setCustomAnimations(0, 0, 0, 0);
         Bundle args = new Bundle();
         // putSerializable takes a Serializable, so Survey must stay serializable for the survey
         // to reach the new fragment.
         args.putSerializable("survey", point);
         args.putBoolean("should_show_keyboard", shouldShowKeyboard);
         Fragment fragment = new SurveyProgressFragment();
         fragment.setArguments(args);
         deprecationEnabledContainerTransaction.replace(R.id.instabug_fragment_container, fragment, null);
         deprecationEnabledContainerTransaction.commit();
      }

   }

   /**
    * The survey is read from the activity before super.onCreate runs. Without an activity the
    * method returns at once, so super.onCreate is not reached.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      if (getActivity() == null) {
         return;
      }

      if (getActivity() instanceof SurveyActivity) {
         this.survey = ((SurveyActivity) getActivity()).H;
      }

      super.onCreate(savedInstanceState);
   }

   /**
    * Clears the weak reference shared through ComponentType.fragmentRef, which
    * SwipeableSurveyFragment.onTouch fills, whichever fragment it points to, and then marks
    * called.
    */
   @Override
   public void onDestroyView() {
      Reference touchedFragment = ComponentType.fragmentRef;
      if (touchedFragment != null) {
         touchedFragment.clear();
      }

      this.called = true;
   }

   /**
    * Reopens the current survey in the progress screen without the keyboard; does nothing while no
    * survey has been taken from the activity.
    */
   @Override
   public final void onSurveyAction() {
      Survey survey = this.survey;
      if (survey == null) {
         return;
      }

      this.showSurveyFragment(survey, false);
   }

   /**
    * A rating survey in a RateUsFragment goes to O and nothing else; any other survey goes to L.
    * Both paths need the activity to implement SurveyCallbacks, and the callbacks object is cast
    * to SurveyActivity, so the host must be both.
    */
   @Override
   public void close() {
      Survey survey = this.survey;
      if (survey != null) {
         if (survey.isRatingSurvey() && this instanceof RateUsFragment) {
            if (getActivity() instanceof SurveyCallbacks) {
               SurveyCallbacks callbacks = (SurveyCallbacks) getActivity();
               ((SurveyActivity) callbacks).O(this.survey);
               return;
            }
         } else if (getActivity() instanceof SurveyCallbacks) {
            SurveyCallbacks callbacks = (SurveyCallbacks) getActivity();
            ((SurveyActivity) callbacks).L(this.survey);
         }
      }

   }
}
