/*
 * Registers ConsentView with React Native as LamarrConsentView. It maps the config prop onto
 * ConsentView.config and exports the two bubbling events that ConsentView emits. It routes the
 * applyCustomGdprConsent command to the view.
 */
package com.telnemex.views.consentview

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class LamarrConsentViewManager(private val callerContext: ReactApplicationContext) : SimpleViewManager<ConsentView>() {

    companion object {
        const val REACT_CLASS = "LamarrConsentView"
        const val COMMAND_APPLY_CUSTOM_GDPR_CONSENT = 1
    }

    override fun getName() = REACT_CLASS

    override fun createViewInstance(reactContext: ThemedReactContext): ConsentView {
        return ConsentView(reactContext)
    }

    /**
     * These keys must match the event names that ConsentView.sendEvent passes to receiveEvent.
     */
    override fun getExportedCustomBubblingEventTypeConstants() = mapOf(
        "onConsentReceived" to mapOf("phasedRegistrationNames" to mapOf("bubbled" to "onConsentReceived")),
        "onUILoaded" to mapOf("phasedRegistrationNames" to mapOf("bubbled" to "onUILoaded")),
    )

    override fun getCommandsMap(): MutableMap<String, Int> {
      return mutableMapOf(
          "applyCustomGdprConsent" to COMMAND_APPLY_CUSTOM_GDPR_CONSENT
      )
    }

    override fun receiveCommand(root: ConsentView, commandId: String?, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)

        // commandId arrives as the string form of the number in getCommandsMap, for example "1". A
        // null id returns, and toInt throws on a non-numeric string.
        when (commandId?.toInt() ?: return) {
            // args must hold vendorIds at index 0 and categoryIds at index 1. If args or either
            // array is null, the command is skipped.
            COMMAND_APPLY_CUSTOM_GDPR_CONSENT -> root.applyCustomGdprConsent(args?.getArray(0) ?: return, args.getArray(1) ?: return)
        }
    }

    @ReactProp(name="config")
    fun setConfig(view: ConsentView, config: ReadableMap?) {
        // The assignment runs ConsentView's setter, which calls refreshSourcepoint for every prop
        // update.
        view.config = config
    }
}
