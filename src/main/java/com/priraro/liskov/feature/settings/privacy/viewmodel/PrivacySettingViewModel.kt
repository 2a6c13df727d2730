/*
 * Consent-management screen that also serves as the Sourcepoint SpClient, so the consent library
 * reports its events straight to this view model. Save, accept-all and reject-all refresh consent
 * in analytics and in both Conviva agents. A library error opens a two-button error dialog through
 * the AlertDialogManager. When the consent UI is ready, its View is dispatched as a
 * ConsentUiReadyAction, which handleAction stores as the state. The other callbacks only log.
 */
package com.priraro.liskov.feature.settings.privacy.viewmodel

import account.BackEvent
import analytics.AnalyticsRepository
import android.view.View
import androidx.lifecycle.viewModelScope
import app.error.DisplayError
import app.error.ErrorCode
import app.error.ContentType
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import tracking.ConvivaAudioAgent
import tracking.ConvivaVideoAgent
import app.dialog.TwoHorizontalButtonsDialog
import app.dialog.AlertDialogManager
import app.dialog.ErrorDialog
import sdk.error.SdkBaseException
import kotlinx.coroutines.launch
import app.logging.Logger
import mvi.Action
import mvi.StateViewModel
import mvi.State
import org.json.JSONObject
import privacyaction.ConsentUiReadyAction
import privacycallback.ErrorCallback
import privacystate.ConsentSettingsChangedAction
import privacystate.OpenUrlEffect
import privacystate.PrivacySettingEffect
import privacystate.PrivacySettingState
import app.article.ui.StringResourceProvider

class PrivacySettingViewModel(
    private val analyticsRepository: AnalyticsRepository,
    private val convivaAudioAgent: ConvivaAudioAgent,
    private val convivaVideoAgent: ConvivaVideoAgent,
    val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
) : StateViewModel(),
    SpClient {

    override fun createInitialState(): State = PrivacySettingState

    /** The page's close button. */
    fun onClose() = emitEffect(BackEvent)

    override fun handleAction(action: Action) {
        when (action) {
            // Matched by equality against the object rather than with an is check.
            ConsentSettingsChangedAction -> {
                emitEffect(PrivacySettingEffect)
            }

            is ConsentUiReadyAction -> updateState(action)
        }
    }

    /**
     * The same ConsentAction is returned unchanged, so the library goes ahead with the user's
     * choice; the consent refresh runs alongside it.
     */
    override fun onAction(
        view: View,
        consentAction: ConsentAction,
    ): ConsentAction {
        Logger.log("SpClient: onAction: ${consentAction.actionType}")
        when (consentAction.actionType) {
            ActionType.SAVE_AND_EXIT, // User has clicked on SAVE AND EXIT button
            ActionType.ACCEPT_ALL, // User clicked on ACCEPT ALL button
            ActionType.REJECT_ALL, // User clicked on REJECT ALL button
            -> {
                // The three refreshes run in order within one coroutine, so the Conviva agents
                // update only after analyticsRepository.refreshConsent returns.
                viewModelScope.launch {
                    analyticsRepository.refreshConsent()
                    convivaAudioAgent.updateConsent()
                    convivaVideoAgent.updateConsent()
                }
            }

            else -> { // no op
            }
        }
        return consentAction
    }

    override fun onConsentReady(consent: SPConsents) {
        Logger.log("SpClient: onConsentReady: $consent")
    }

    /**
     * Each library error opens a new dialog, and its close and retry buttons route back into this
     * view model through the ErrorCallback objects.
     */
    override fun onError(error: Throwable) {
        Logger.log("SpClient: onError: $error")
        // The two callbacks differ only by their integer argument; the close one is also the
        // dialog's default buttonAction.
        val closeCallback = ErrorCallback(this, 1)
        val retryCallback = ErrorCallback(this, 2)
        val alertModel = ErrorDialog(
            displayError = DisplayError(
                featureErrorCode = ContentType.CONSENT,
                cause = SdkBaseException(ErrorCode.SDK, null, error, null),
            ),
            title = stringResourceProvider.getString(2132017362),
            text = stringResourceProvider.getString(2132017361),
            alertDialogButton = TwoHorizontalButtonsDialog(
                firstButtonText = stringResourceProvider.getString(2132017358),
                onFirstButtonClick = closeCallback,
                secondButtonText = stringResourceProvider.getString(2132017359),
                onSecondButtonClick = retryCallback,
            ),
            onDismissRequest = closeCallback,
        )
        // The manager is a public property, so the page can reach the same instance that shows
        // this dialog.
        alertDialogManager.show(alertModel)
    }

    override fun onMessageReady(message: JSONObject) {
        Logger.log("SpClient: onMessageReady: $message")
    }

    override fun onNativeMessageReady(
        message: MessageStructure,
        messageController: NativeMessageController,
    ) {
        Logger.log("SpClient: onNativeMessageReady: $message")
    }

    /**
     * When no installed app can open the link, the URL is handed to the page as an effect so it
     * can open it.
     */
    override fun onNoIntentActivitiesFound(url: String) {
        Logger.log("SpClient: onNoIntentActivitiesFound: $url")
        emitEffect(OpenUrlEffect(url))
    }

    override fun onSpFinished(sPConsents: SPConsents) {
        Logger.log("SpClient: onSpFinished: $sPConsents")
    }

    override fun onUIFinished(view: View) {
        Logger.log("SpClient: onUIFinished")
    }

    override fun onUIReady(view: View) {
        Logger.log("SpClient: onUIReady")
        // The View goes into the action, which handleAction then sets as the state, so the page
        // can show the consent UI.
        dispatch(ConsentUiReadyAction(view, 1))
    }
}
