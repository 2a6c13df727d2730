/*
 * Runs a survey screen in a fragment container. onCreate picks the theme, sets up IME padding and
 * creates a SurveyPresenter with this activity as its view, then posts a SwitchRunnable for 500 ms
 * later. onResume and onDestroy set the SurveyPlugin state to 1 and 0. onDestroy also cancels
 * pending runnables, releases the current fragment, resets SurveyManager and detaches the
 * presenter. dismissSurvey and submitSurvey mark the record's userInteraction as shown and ready
 * to send, append a DISMISS or SUBMIT event unless the last event already matches, and pass the
 * record to the presenter on the background executor.
 */
package ai.belmetor.survey.announcements.ui.activity

import ai.belmetor.library.core.plugin.PluginLocator
import ai.belmetor.library.util.TimeUtils
import ai.belmetor.survey.SurveyManager
import ai.belmetor.survey.SurveyPlugin
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import baseui.SurveyBaseActivity
import blocking.BlockingFragment
import com.priraro.lamarr.R
import app.tasks.SwitchRunnable
import events.SurveyEventLogger
import executors.BackgroundExecutor
import fragments.ReleasableFragment
import app.insets.ImePaddingListener
import listutil.ListUtils
import model.AnrRecord
import presenters.SurveyActivityListener
import presenters.SurveyPresenter
import app.background2.DispatchRunnable
import settings.isFeatureEnabled
import settings.resetConfig
import app.tasks3.TaskDispatcher
import json.ActionEvent
import json.ActionType
import xp.d0_2

open class AnnouncementActivity :
    SurveyBaseActivity(),
    SurveyActivityListener {
    /**
     * Kept so onDestroy can cancel it if the activity ends within the 500 ms delay.
     */
    @JvmField
    var showRunnable: SwitchRunnable? = null

    @JvmField
    var hideRunnable: DispatchRunnable? = null

    /**
     * hideRunnable is removed from this handler only when both are set, and onDestroy clears both
     * together.
     */
    @JvmField
    var handler: Handler? = null

    @JvmField
    var fragmentContainer: FrameLayout? = null

    /**
     * True only between onResume and onPause.
     */
    @JvmField
    var resumed = false

    @JvmField
    var survey: AnrRecord? = null

    public final override fun getLayout(): Int = R.layout.instabug_survey_activity

    public final override fun initViews() {
        // No op
    }

    public final override fun onBackPressed() {
        // When the lookup result for the fragment container is a BlockingFragment, the back press
        // is swallowed; otherwise default back handling runs.
        if (C().E(R.id.instabug_fragment_container) !is BlockingFragment) {
            super.onBackPressed()
        }
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetConfig()
        // The CUSTOM_FONT feature flag chooses between the custom-font style and the plain light
        // style.
        setTheme(
            if (isFeatureEnabled("CUSTOM_FONT")) {
                R.style.InstabugSurveyLight_CustomFont
            } else {
                R.style.InstabugSurveyLight
            },
        )

        fragmentContainer =
            findViewById<FrameLayout>(R.id.instabug_fragment_container)

        val container: View =
            findViewById<RelativeLayout>(R.id.survey_activity_container)

        // Records the container's padding as inflated, so the listener has the original values to
        // work from.
        val paddingStat =
            ImePaddingListener(
                container.paddingLeft,
                container.paddingTop,
                container.paddingRight,
                container.paddingBottom,
            )
        d0_2.m(container, paddingStat)

        container.isFocusableInTouchMode = true

        // The presenter is stored in the base field before initialize runs, so presenter lookups
        // elsewhere in this class see it.
        val surveyPresenter = SurveyPresenter(this)
        presenter = surveyPresenter
        surveyPresenter.initialize(false)

        val showRunnable =
            SwitchRunnable(29, this, false, savedInstanceState)
        this.showRunnable = showRunnable
        // The runnable is posted on the fragment container, so onDestroy removes it from that same
        // view.
        fragmentContainer!!.postDelayed(showRunnable, 500)
    }

    public final override fun onDestroy() {
        super.onDestroy()
        // Undoes the state 1 set in onResume; if the plugin is missing, this step is skipped.
        val module =
            PluginLocator.getPlugin(SurveyPlugin::class.java) as SurveyPlugin?
        module?.setState(0)

        val hideRunnable = hideRunnable
        if (hideRunnable != null && handler != null) {
            handler!!.removeCallbacks(hideRunnable)
            handler = null
            this.hideRunnable = null
        }

        // Removing the callback prevents the delayed SwitchRunnable from running against a
        // destroyed activity.
        if (fragmentContainer != null && showRunnable != null) {
            fragmentContainer!!.removeCallbacks(showRunnable)
            showRunnable = null
            fragmentContainer!!.clearAnimation()
        }

        val currentFragment = C().E(R.id.instabug_fragment_container)

        // Only fragments that implement ReleasableFragment get an explicit release.
        if (currentFragment is ReleasableFragment) {
            currentFragment.release()
        }

        if (SurveyManager.getInstance() != null) {
            SurveyManager.getInstance().reset()
        }

        val currentPresenter = presenter
        // Clearing viewReference stops the presenter from keeping a reference to the destroyed
        // activity.
        if (currentPresenter != null) {
            (currentPresenter as SurveyPresenter).viewReference = null
        }
    }

    public final override fun onPause() {
        // The flag is cleared before super.onPause so it reads false during pause handling.
        resumed = false
        super.onPause()
        // Passing 0, 0 turns off the transition animation for this pause.
        overridePendingTransition(0, 0)
    }

    public final override fun onResume() {
        super.onResume()
        resumed = true
        val module =
            PluginLocator.getPlugin(SurveyPlugin::class.java) as SurveyPlugin?
        module?.setState(1)
    }

    /**
     * Does nothing when there is no presenter or no record.
     */
    final override fun dismissSurvey(survey: AnrRecord?) {
        val analyticsActivityListener = presenter
        if (analyticsActivityListener != null) {
            val surveyPresenter = analyticsActivityListener as SurveyPresenter
            val finalSurvey = survey
            if (finalSurvey != null) {
                val localAnr = finalSurvey.userInteraction

                localAnr.state = 1

                // The timestamp is in seconds and is also used as the DISMISS event's time below.
                localAnr.lastEventTime = TimeUtils.currentTimeSeconds()

                localAnr.isShown = true
                localAnr.isDismissed = true
                localAnr.isReadyToSend = true

                // skip dismiss event if it is the same as current event
                val actionHistory = localAnr.actionHistory
                // Checking size first keeps getFromEnd away from an empty list. A history ending
                // in SUBMIT gets a DISMISS appended; one already ending in DISMISS stays
                // unchanged.
                if (actionHistory.events.size <= 0 ||
                    (ListUtils.getFromEnd(1, actionHistory.events) as ActionEvent).actionType != ActionType.DISMISS
                ) {
                    actionHistory.events.add(
                        ActionEvent(ActionType.DISMISS, localAnr.lastEventTime, localAnr.eventIndex),
                    )
                }

                SurveyEventLogger.notifyUpdated()
                // The presenter work runs off the main thread; notifyUpdated is called first on
                // the calling thread.
                BackgroundExecutor.execute(
                    TaskDispatcher(
                        20,
                        surveyPresenter,
                        finalSurvey,
                    ),
                )
            }
        }
    }

    final override fun submitSurvey(survey: AnrRecord?) {
        val activityListener = presenter
        if (activityListener != null) {
            val surveyPresenter = activityListener as SurveyPresenter
            val finalSurvey = survey
            if (finalSurvey != null) {
                val localAnr = finalSurvey.userInteraction
                localAnr.state = 1
                // Unlike dismissSurvey, this marks the record as not dismissed and leaves
                // lastEventTime unchanged.
                localAnr.isDismissed = false
                localAnr.isShown = true
                localAnr.isReadyToSend = true

                // current time
                val submitEventTime = TimeUtils.currentTimeSeconds()
                // The event index is fixed at 1 here, whereas dismissSurvey uses the record's
                // eventIndex.
                val submitEvent = ActionEvent(ActionType.SUBMIT, submitEventTime, 1)

                // skip submit event if it is the same as current event
                val actionHistory = localAnr.actionHistory
                // submitEvent is always SUBMIT, so the last clause never holds: SUBMIT is appended
                // only when the history is empty or its last event is not SUBMIT.
                if (actionHistory.events.size <= 0 ||
                    (ListUtils.getFromEnd(1, actionHistory.events) as ActionEvent).actionType != ActionType.SUBMIT ||
                    submitEvent.actionType != ActionType.SUBMIT
                ) {
                    actionHistory.events.add(submitEvent)
                }

                SurveyEventLogger.notifyUpdated()
                // Same hand-off as dismissSurvey: the presenter and record go to a TaskDispatcher
                // on BackgroundExecutor.
                BackgroundExecutor.execute(
                    TaskDispatcher(
                        20,
                        surveyPresenter,
                        finalSurvey,
                    ),
                )
            }
        }
    }
}
