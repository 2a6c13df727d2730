/*
 * Hosts an event detail screen inside a navigation host and keeps screen orientation and
 * picture-in-picture in step with a Mavericks store. onCreate hands the launching intent's extras
 * to the nav graph and mirrors the store's requested orientation, while onNewIntent replaces the
 * detail screen when a different event arrives. When the user leaves while playback is flagged,
 * the activity enters picture-in-picture with a 16:9 window and a single play/pause action, and
 * invalidate re-sends those params as state changes. PiP mode changes are written back to the
 * store, and the task is closed if PiP ends while the activity is only CREATED.
 */
package com.priraro.liskov.feature.insider.activity

import mainscreen.BaseMainActivity as BaseActivity
import android.app.Activity
import android.app.PictureInPictureParams
import android.app.PictureInPictureUiState
import android.app.RemoteAction
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Rational
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.priraro.lamarr.R
import com.priraro.lamarr.databinding.ActivityEventBinding
import dagger.hilt.android.AndroidEntryPoint
import device.isTablet


import navhost.findNavControllerOrNull
import pip.createPipRemoteAction
import systembars.setupSystemBars

@AndroidEntryPoint
class EventActivity : BaseActivity(), MavericksView {

    /**
     * Store state supplies the event id and slug, the playing flag, the requested orientation and
     * the source rect hint; because the activity is a MavericksView, invalidate runs when this
     * state changes.
     */
    val eventViewModel: EventActivityViewModel by viewModel()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val newIntentEventId = intent.extras?.getString("event_id")
        val newIntentEventSlug = intent.extras?.getString("event_slug")
        // Both values come from the store's current state, so they describe the event shown before
        // this intent arrived.
        val eventId = withState(eventViewModel) { it.eventId }
        val eventSlug = withState(eventViewModel) { it.eventSlug }
        // Prefer the id and fall back to the slug when the id is missing
        val resolvedOldId = if (!eventId.isNullOrEmpty()) {
            eventId
        } else if (!eventSlug.isNullOrEmpty()) {
            eventSlug
        } else {
            null
        }
        val resolvedNewId = if (!newIntentEventId.isNullOrEmpty()) {
            newIntentEventId
        } else if (!newIntentEventSlug.isNullOrEmpty()) {
            newIntentEventSlug
        } else {
            null
        }

        // Example: the store holds id "a" and the new intent carries only slug "b", so
        // resolvedNewId is "b", which differs, and the screen is replaced. The same id, or an
        // intent with neither id nor slug, leaves the screen as it is.
        if (!resolvedNewId.isNullOrEmpty() && resolvedNewId != resolvedOldId) {
            // The reset comes before navigation so the new detail screen does not start from the
            // previous event's state.
            eventViewModel.resetState()
            val navController =
                supportFragmentManager.findFragmentById(R.id.navHostFragment)?.findNavControllerOrNull()
            navController?.apply {
                // An inclusive pop removes the old detail screen, so back does not return to the
                // previous event; navigate then pushes a fresh one with the new extras.
                popBackStack(R.id.eventDetailScreen, true)
                navigate(R.id.eventDetailScreen, intent.extras, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSystemBars(true)

        super.onCreate(savedInstanceState)

        val binding = ActivityEventBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Phones are locked to portrait at start; tablets keep the default until the store emits
        // an orientation.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The intent extras become the start destination's arguments, so the event id or slug
        // reaches the detail screen on first launch.
        supportFragmentManager.findFragmentById(R.id.navHostFragment)
            ?.findNavControllerOrNull()
            ?.setGraph(R.navigation.event_activity_nav_graph, intent.extras)

        // RedeliverOnStart re-applies the last orientation every time the activity starts, not
        // only when the value changes.
        eventViewModel.onEach(EventActivityState::requestedOrientation, RedeliverOnStart) { orientation ->
            requestedOrientation = orientation
        }
    }

    override fun onPictureInPictureRequested(): Boolean {
        if (eventViewModel.pictureInPicture.inPictureInPictureMode) {
            eventViewModel.setPictureInPictureMode(true)
        }
        return super.onPictureInPictureRequested()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // PiP is entered only while state.playing is true; otherwise leaving the app just
        // backgrounds the activity.
        withState(eventViewModel) { state ->
            if (state.playing) {
                enterPictureInPictureMode(buildPictureInPictureParams(state))
            }
        }
    }

    override fun onPictureInPictureModeChanged(
        inPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        // CREATED here means the activity is stopped rather than visible when the PiP change
        // arrives, so the flag is cleared and the whole task is removed.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            eventViewModel.setPictureInPictureMode(false)
            finishAndRemoveTask()
        } else if (lifecycle.currentState == Lifecycle.State.STARTED && !inPictureInPictureMode) {
            eventViewModel.setPictureInPictureMode(false)
        }

        super.onPictureInPictureModeChanged(inPictureInPictureMode, newConfig)
    }

    override fun onPictureInPictureUiStateChanged(pipState: PictureInPictureUiState) {
        // isTransitioningToPip exists from API 35, hence the version check; the store is flagged
        // while the transition is still running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && pipState.isTransitioningToPip) {
            eventViewModel.setPictureInPictureMode(true)
            super.onPictureInPictureUiStateChanged(pipState)
        }
    }

    private fun buildPictureInPictureParams(
        isSoundstoreViewVisible: EventActivityState,
    ): PictureInPictureParams {
        val pipBuilder = PictureInPictureParams.Builder()
        // The ratio is fixed at 16:9 whatever size the player has.
        pipBuilder.setAspectRatio(Rational(16, 9))
        val actions = ArrayList<RemoteAction>()
        // There is exactly one action: pause while playing and play otherwise, and the third
        // argument differs between the two (2 versus 1).
        actions.add(
            if (isSoundstoreViewVisible.playing) {
                createPipRemoteAction(R.drawable.ic_pause_sharp, R.string.pause, 2)
            } else {
                createPipRemoteAction(R.drawable.ic_play_sharp, R.string.play, 1)
            })
        pipBuilder.setActions(actions)
        // Auto-enter and seamless resize are builder options from API 31; older versions get only
        // the aspect ratio, the actions and the hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pipBuilder.setAutoEnterEnabled(isSoundstoreViewVisible.playing)
            pipBuilder.setSeamlessResizeEnabled(true)
        }

        val sourceRectHintRectF = isSoundstoreViewVisible.sourceRectHint
        if (sourceRectHintRectF != null) {
            val rect = Rect()
            // roundOut grows the float rect to the smallest enclosing integer Rect, e.g. (0.4,
            // 0.6, 10.2, 5.5) becomes (0, 0, 11, 6).
            sourceRectHintRectF.roundOut(rect)
            pipBuilder.setSourceRectHint(rect)
        }
        return pipBuilder.build()
    }

    /**
     * Rebuilding the params on each state change keeps the play/pause icon and the source rect
     * current, including for auto-enter.
     */
    override fun invalidate() {
        withState(eventViewModel) { state ->
            setPictureInPictureParams(buildPictureInPictureParams(state))
        }
    }

    override fun finish() {
        super.finish()
        // Disable transitions while finishing activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            return overridePendingTransition(0, 0)
        }
    }
}
