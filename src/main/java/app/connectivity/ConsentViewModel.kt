/*
 * Serves both as the MVI view model for the consent screen and as the Sourcepoint SpClient
 * callback receiver. Each callback logs through SubscriberRegistry. Accept all, reject all and
 * save-and-exit launch a save task, and an SDK error shows a generic error dialog with close and
 * retry buttons. A missing intent activity emits an event to open the URL as a web page, and a
 * ready UI reduces state with the view. The only view action handled, ConsentInit, emits a back
 * event.
 */
package app.connectivity

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics2.ConvivaAudioTracker
import app.analytics2.ConvivaVideoTracker
import analytics4.AnalyticsRepository
import app.coroutines11.ResourceFormatter
import app.coroutines11.StringResourceProvider
import app.dialog.AlertDialogController
import app.dialog.AlertDialogManager
import app.dialog.ErrorAlertDialogState
import app.dialog.TwoHorizontalButtonsDialog
import app.error.DisplayError
import app.error3.ErrorOrigin
import app.error.ContentType as ErrorSource
import app.errordetails.ErrorDetails
import app.logging4.SubscriberRegistry
import app.mvi.BaseMviViewModel
import app.mvi.ViewAction
import app.mvi.UiState
import app.click.ViewLambda
import app.continuation3.ConsentSaveTask
import app.result.IllegalInitException
import app.textutil.TextConcat
import account.BackEvent2
import account.ConsentIdle
import account.ConsentInit
import account.OpenWebPage
import com.priraro.lamarr.R
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import settings.privacy.compose.ConsentLambda
import app.crash4.CrashStringUtils
import kotlinx.coroutines.launch

class ConsentViewModel(
    val analyticsRepository: AnalyticsRepository,
    val convivaAudioAgent: ConvivaAudioTracker,
    val convivaVideoAgent: ConvivaVideoTracker,
    val alertDialogManager: AlertDialogController,
    val stringResourceProvider: StringResourceProvider,
) : BaseMviViewModel(), SpClient {

    public override fun getInitialState(): UiState = ConsentIdle

    public override fun handleAction(viewAction: ViewAction) {
        // ConsentInit is answered with BackEvent2 and nothing else.
        if (viewAction as ConsentInit == ConsentInit) {
            sendEvent(BackEvent2)
            return
        }
        throw IllegalInitException(0)
    }

    override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
        SubscriberRegistry.lock.log("SpClient: onAction: ${consentAction.actionType}")
        // Only the three actions that settle consent launch ConsentSaveTask; other action types
        // are only logged. The action is returned to the SDK unchanged in every case.
        if (consentAction.actionType == ActionType.ACCEPT_ALL || consentAction.actionType == ActionType.REJECT_ALL || consentAction.actionType == ActionType.SAVE_AND_EXIT) {
            viewModelScope.launch(block = ConsentSaveTask(this, null, 21))
        }
        return consentAction
    }

    override fun onConsentReady(consent: SPConsents) {
        SubscriberRegistry.lock.log("SpClient: onConsentReady: $consent")
    }

    override fun onError(error: Throwable) {
        SubscriberRegistry.lock.log(CrashStringUtils.concat("SpClient: onError: ", error))
        // All four dialog strings come from the generic error resources through the
        // ResourceFormatter cast of the provider.
        val resources = stringResourceProvider as ResourceFormatter
        val title = resources.getStringResource(R.string.error_dialog_title_generic)
        val message = resources.getStringResource(R.string.error_dialog_message_generic)
        val close = resources.getStringResource(R.string.error_dialog_action_close)
        val retry = resources.getStringResource(R.string.error_dialog_action_retry)
        // The same selector-1 ConsentLambda serves as both the dialog's dismiss handler and its
        // close button, so closing and dismissing behave alike; the selector-2 lambda backs retry.
        val event = ConsentLambda(this, 1)
        val callback = ConsentLambda(this, 2)
        (alertDialogManager as AlertDialogManager).show(
            ErrorAlertDialogState(
                displayError = DisplayError(
                    ErrorSource.CONSENT,
                    ErrorDetails(ErrorOrigin.SDK, null, error, null)
                ),
                body = message,
                title = title,
                onDismiss = event,
                actionDialogState = TwoHorizontalButtonsDialog(
                    close,
                    event,
                    retry,
                    callback
                )
            )
        )
    }

    override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {
        SubscriberRegistry.lock.log("SpClient: onNativeMessageReady: $message")
    }

    override fun onNoIntentActivitiesFound(url: String) {
        SubscriberRegistry.lock.log(TextConcat.join("SpClient: onNoIntentActivitiesFound: ", url))
        // After logging, the URL that no activity could handle is passed on as an OpenWebPage
        // event.
        sendEvent(OpenWebPage(url = url))
    }

    override fun onSpFinished(sPConsents: SPConsents) {
        SubscriberRegistry.lock.log("SpClient: onSpFinished: $sPConsents")
    }

    override fun onUIFinished(view: View) {
        SubscriberRegistry.lock.log("SpClient: onUIFinished")
    }

    override fun onUIReady(view: View) {
        SubscriberRegistry.lock.log("SpClient: onUIReady")
        // State is reduced through a ViewLambda that captures the ready view with selector 1.
        reduceState(ViewLambda(view, 1))
    }
}
