package com.priraro.lamarr.features

import android.app.AlertDialog
import android.content.Context
import com.priraro.lamarr.R
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.events.RCTEventEmitter

/**
 * Extension function to emit a JS event.
 * This function sends an event to the JavaScript module responsible for handling
 * device events, allowing JavaScript code to respond to events triggered in the
 * native Android code.
 * @param eventName The name of the event to emit.
 * @param eventMap The parameters to send with the event.
 */
fun ReactApplicationContext.emitDownloadEvent(eventName: String, eventMap: WritableNativeMap) {
    // Without a live bridge no JavaScript can receive the event, so it is dropped instead of
    // failing.
    if (!hasCatalystInstance()) return
    getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        .emit(eventName, eventMap)
}

fun Context.invokeOnDownloadRequestedEvent(viewId: Int, editionId: String, origin: String) {
    // Only a ReactContext can reach JavaScript, and any other context silently drops the request.
    if (this !is ReactContext) return
    val event = Arguments.createMap().apply {
        putString("editionId", editionId)
        putString("origin", origin)
    }
    // Sent to the native view with this id, unlike emitDownloadEvent, which broadcasts on the
    // device emitter.
    this.getJSModule(RCTEventEmitter::class.java).receiveEvent(
        viewId,
        "onDownloadRequested",
        event
    )
}

/**
 * Default texts are resolved from resources at call time. When enableRetry is false, only the
 * Close button is shown.
 */
fun Context.showErrorMessage(
    errorTitle: String = getString(R.string.txt_download_generic_error_title),
    errorMessage: String = getString(R.string.txt_download_generic_error_message),
    enableRetry: Boolean = true,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null
) {
    // The context must be able to host a window, such as an Activity, for show() to succeed.
    AlertDialog.Builder(this)
        .setTitle(errorTitle)
        .setMessage(errorMessage)
        .apply {
            if (enableRetry) {
                setPositiveButton(getString(R.string.txt_retry)) { dialog, _ ->
                    positiveAction?.invoke()
                    dialog.dismiss()
                }
            }
        }
        .setNegativeButton(getString(R.string.txt_close)) { dialog, _ ->
            negativeAction?.invoke()
            dialog.dismiss()
        }
        .show()
}

/**
 * Both buttons are always shown. A null callback leaves that button just dismissing the dialog.
 */
fun Context.showNetworkDialogError(
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null
) {
    AlertDialog.Builder(this)
        .setTitle(getString(R.string.txt_no_internet))
        .setMessage(getString(R.string.txt_check_network_try_again))
        .setPositiveButton(getString(R.string.txt_retry)) { dialog, _ ->
            positiveAction?.invoke()
            dialog.dismiss()
        }
        .setNegativeButton(getString(R.string.txt_close)) { dialog, _ ->
            negativeAction?.invoke()
            dialog.dismiss()
        }
        .show()
}
