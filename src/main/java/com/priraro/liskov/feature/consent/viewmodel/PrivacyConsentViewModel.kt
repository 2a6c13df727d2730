/*
 * Backs the privacy consent screen as the consent library's client: the library reports its
 * progress through the SpClient callbacks, and these become state updates and effects for the
 * fragment. A resume action turns loading on, marks the message Pending and starts a five-second
 * timer that sends PrivacyConsentActionTimeout if nothing arrives. onUIReady, onSpFinished and
 * onError cancel that timer, and the last two send the same timeout effect at once so the screen
 * moves on. Once consent is ready, the audio and video playback agents initialize their analytics.
 */
package com.priraro.liskov.feature.consent.viewmodel

import analytics.AnalyticsRepository
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import consent.ConsentMessageState
import consent.ConsentMessageStatus
import consent.PrivacyConsentAction
import consent.PrivacyConsentActionNoIntent
import consent.PrivacyConsentActionResume
import consent.PrivacyConsentActionTimeout
import consent.PrivacyConsentActionUIFinished
import consent.PrivacyConsentActionUIReady
import consent.PrivacyConsentState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger
import mvi.BaseViewModel
import org.json.JSONObject
import app.analytics.event.PageViewEvent
import tracking.ConvivaAudioAgent
import tracking.ConvivaVideoAgent
import app.navigation.state.ScreenManager

class PrivacyConsentViewModel(
    private val analyticsRepository: AnalyticsRepository,
    private val convivaAudioAgent: ConvivaAudioAgent,
    private val convivaVideoAgent: ConvivaVideoAgent,
    private val screenManager: ScreenManager,
) : BaseViewModel<PrivacyConsentState, PrivacyConsentAction>(), SpClient, DefaultLifecycleObserver {
    /**
     * The one pending timer: each resume replaces it, and onUIReady, onSpFinished and onError
     * cancel it, while onUIFinished leaves it as it is.
     */
    private var timeoutJob: Job? = null

    /** Where the consent message stands: the fragment reads it on each resume and on leaving. */
    val messageState = ConsentMessageState()

    /**
     * Loading is on from the start, and only onUIReady turns it off.
     */
    override fun createInitialState() = PrivacyConsentState(loading = true)

    /**
     * Runs inside timeoutJob, so cancelling the job during the delay stops both the log line and
     * the effect.
     */
    private suspend fun awaitSpTimeout() {
        delay(5_000)
        Logger.info("SpClient timeout, navigating to next page")
        sendEffect(PrivacyConsentActionTimeout)
    }

    override fun handleAction(action: PrivacyConsentAction) {
        when (action) {
            PrivacyConsentActionResume -> {
                updateState { copy(loading = true) }
                messageState.status.value = ConsentMessageStatus.Pending
                // The previous timer is cancelled first, so repeated resumes leave a single one
                // running and an older timer cannot fire the timeout early.
                timeoutJob?.cancel()
                timeoutJob = viewModelScope.launch { awaitSpTimeout() }
            }
            else -> {}
        }
    }

    override fun onAction(
        view: View,
        consentAction: ConsentAction,
    ): ConsentAction {
        Logger.info("SpClient: onAction: ${consentAction.actionType}")
        // The action comes back unchanged, so the library goes on with what the user chose.
        return consentAction
    }

    override fun onConsentReady(consent: SPConsents) {
        Logger.info("SpClient: onConsentReady: $consent")
        viewModelScope.launch { consentReady() }
    }

    /**
     * The user's consent is known: the playback analytics agents start their sessions with it (the
     * application starts them at launch too; a started session stays as it is).
     */
    private fun consentReady() {
        convivaAudioAgent.analytics.initialize()
        convivaVideoAgent.analytics.initialize()
    }

    override fun onError(error: Throwable) {
        Logger.info("SpClient: onError: $error")
        timeoutJob?.cancel()
        // An error moves the screen on the same way the timer does.
        sendEffect(PrivacyConsentActionTimeout)
    }

    override fun onMessageReady(message: JSONObject) {
        Logger.info("SpClient: onMessageReady: $message")
    }

    override fun onNativeMessageReady(
        message: MessageStructure,
        messageController: NativeMessageController,
    ) {
        Logger.info("SpClient: onNativeMessageReady: $message")
    }

    override fun onNoIntentActivitiesFound(url: String) {
        sendEffect(PrivacyConsentActionNoIntent(url))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.trackScreen(
            "privacy_consent",
            "consent",
        )
        analyticsRepository.track(PageViewEvent(), null)
    }

    override fun onSpFinished(sPConsents: SPConsents) {
        Logger.info("SpClient: onSpFinished: $sPConsents")
        // The library is done: with a choice stored it showed no message, and the screen moves on
        // at once instead of at the timeout.
        timeoutJob?.cancel()
        sendEffect(PrivacyConsentActionTimeout)
    }

    override fun onUIFinished(view: View) {
        Logger.info("SpClient: onUIFinished")
        sendEffect(PrivacyConsentActionUIFinished(view))
    }

    override fun onUIReady(view: View) {
        Logger.info("SpClient: onUIReady")
        // The message is on screen now, so the timer must not cut it off; loading ends and the
        // fragment receives the view to show.
        timeoutJob?.cancel()
        updateState { copy(loading = false) }
        sendEffect(PrivacyConsentActionUIReady(view))
    }
}
