/*
 * Drives the privacy consent screen and receives the consent SDK's SpClient callbacks. Pressing
 * proceed activates a ProceedGate with a five-second timeout and disables the button. When the
 * consent UI then reports ready while the gate is waiting, the gate is marked as showing, the
 * button is re-enabled and the view is passed to the screen as an event. An error cancels the gate
 * and re-enables the button. Consent readiness updates both Conviva trackers, and each resume
 * records a screen view and a page view.
 */
package app.notification.consent

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics.event.PageViewEvent
import app.analytics2.ConvivaAudioTracker
import app.analytics2.ConvivaVideoTracker
import app.coroutines.ProceedGate
import analytics4.AnalyticsRepository
import app.logging4.SubscriberRegistry
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.screens.ContentSource
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch

class PrivacyConsentViewModel(
    private val analyticsRepository: AnalyticsRepository,
    private val convivaAudioAgent: ConvivaAudioTracker,
    private val convivaVideoAgent: ConvivaVideoTracker,
    private val screenManager: ScreenManager,
    private val proceedGate: ProceedGate
) : BaseMviViewModel<PrivacyConsentState, ProceedAction, PrivacyConsentEvent>(), SpClient, DefaultLifecycleObserver {
    /**
     * The getter builds a new state on every read, with the button enabled.
     */
    override val _state: PrivacyConsentState
        get() = PrivacyConsentState(isProceedButtonEnabled = true)

    override fun handleAction(action: ProceedAction) {
        when (action) {
            // The state only changes when the gate actually starts waiting for the consent UI.
            ProceedAction -> if (proceedGate.activate(scope = viewModelScope, timeout = GATE_TIMEOUT)) {
                // When activate returns false, the button keeps its current state.
                reduceState { copy(isProceedButtonEnabled = false) }
            }
        }
    }

    override fun onUIReady(view: View) {
        SubscriberRegistry.log("SpClient: onUIReady")
        // When the gate reports it was not waiting, the callback changes no state and sends no
        // event.
        if (!proceedGate.setShowingIfWaiting()) return
        reduceState { copy(isProceedButtonEnabled = true) }
        // The SDK's view is handed to the screen, which is responsible for displaying it.
        sendEvent(PrivacyConsentEvent.ConsentUiReady(view))
    }

    /**
     * The action is returned unchanged, so the SDK carries out the user's choice as made. This
     * override only logs it.
     */
    override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
        SubscriberRegistry.log("SpClient: onAction: ${consentAction.actionType}")
        return consentAction
    }

    override fun onNativeMessageReady(
        message: MessageStructure,
        messageController: NativeMessageController
    ) {
        SubscriberRegistry.log("SpClient: onNativeMessageReady: $message")
    }

    override fun onConsentReady(consent: SPConsents) {
        SubscriberRegistry.log("SpClient: onConsentReady: $consent")
        // Both updates run one after the other in a single coroutine, audio first. They are
        // cancelled if the view model is cleared.
        viewModelScope.launch {
            convivaAudioAgent.updatePrivacyManagerPlayer()
            convivaVideoAgent.updatePrivacyManagerPlayer()
        }
    }

    override fun onNoIntentActivitiesFound(url: String) {
        // The URL is forwarded so the screen can decide how to open it.
        sendEvent(PrivacyConsentEvent.NoIntentActivityFound(url))
    }

    override fun onSpFinished(sPConsents: SPConsents) {
        SubscriberRegistry.log("SpClient: onSpFinished: $sPConsents")
    }

    override fun onUIFinished(view: View) {
        SubscriberRegistry.log("SpClient: onUIFinished")
        // The finished view is passed on to the screen.
        sendEvent(PrivacyConsentEvent.ConsentUiFinished(view))
    }

    override fun onError(error: Throwable) {
        SubscriberRegistry.log("SpClient: onError: $error")
        // Cancelling the gate and re-enabling the button lets the user press proceed again after a
        // failure.
        proceedGate.cancel()
        reduceState { copy(isProceedButtonEnabled = true) }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.trackScreen(
            AppScreen.PRIVACY_CONSENT,
            ContentSource.FOR_YOU_ALL_TOPICS,
            PageviewTracking.PageBuildThrough.PRIVACY_CONSENT
        )
        analyticsRepository.trackEvent(PageViewEvent(), componentOrigin = null)
    }

    companion object {
        /**
         * This timeout is passed to activate on every proceed press.
         */
        private val GATE_TIMEOUT = 5.seconds
    }
}
