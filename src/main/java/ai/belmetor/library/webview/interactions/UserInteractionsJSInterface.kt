/*
 * Lets script in a WebView report errors, page navigations and user actions back to the SDK. Pages
 * call these methods through the name in JS_INTERFACE_NAME, and Android runs them on the WebView's
 * JavaBridge thread, not the UI thread. Navigations and actions are logged on the HostView under
 * names built from the current view name plus the page title. A user action is also added as a
 * UserStep to the UserStepsManager chain. Each call is wrapped in runCatching so an SDK exception
 * is logged instead of escaping back into the bridge.
 */
package ai.belmetor.library.webview.interactions

import android.webkit.JavascriptInterface
import logging.SdkLogger
import app.core5.HostView
import results.logIfFailed
import app.util11.GeneralUtils
import steps.TrackingStep
import steps.UserStep
import app.lifecycle5.UserStepsManager

/**
 * A JavaScript interface that allows WebView content to communicate with the SDK
 * regarding user interactions and navigation events.
 *
 * This interface is added to the WebView to track user interactions and navigation
 * events that occur within the web content. It provides methods that can be called
 * from JavaScript code running in the WebView.
 *
 * @property rensaFenCaptor The [HostView] instance used for capturing user interactions for repro steps.
 * @property trackingStepsProvider The [UserStepsManager] instance used for tracking user steps.
 * @property currentViewNameProvider A lambda function that provides the current view name.
 */
class UserInteractionsJSInterface(
    private val rensaFenCaptor: HostView,
    private val trackingStepsProvider: UserStepsManager,
    private val currentViewNameProvider: () -> String,
) {
    // Last segment of the current view name followed by the webpage title
    private fun screenName(webpageTitle: String?): String {
        // A page with no title is labelled "WebviewNameUndefined" rather than failing.
        val actionViewName = webpageTitle ?: "WebviewNameUndefined"
        // Keeps only the text after the last dot: view "com.app.MainActivity" with title "Home"
        // gives "MainActivity - Home"; a view name with no dots is used whole.
        return currentViewNameProvider().split('.').last() + " - " + actionViewName
    }

    // Full current view name followed by the webpage title
    private fun viewName(webpageTitle: String?): String {
        val actionViewName = webpageTitle ?: "WebviewNameUndefined"
        // Unlike screenName this keeps the full name, so the same inputs give
        // "com.app.MainActivity - Home".
        return currentViewNameProvider() + " - " + actionViewName
    }

    /**
     * Handles error messages from the WebView.
     *
     * This method is called from JavaScript when an error occurs in the WebView content.
     * It logs the error message through the SDK's logging system.
     *
     * @param message The error message to log.
     */
    @JavascriptInterface
    fun handleError(message: String) {
        val errorMessage = message
        // The Exception is built only to carry the message to the logger; it is never thrown, so
        // script errors never interrupt the page.
        SdkLogger.d(errorMessage.toString(), "Belmetor-WebView", Exception(errorMessage))
    }

    /**
     * Handles navigation events from the WebView.
     *
     * This method is called from JavaScript when the user navigates within the WebView.
     * It captures the navigation event for tracking purposes.
     *
     * @param title The title of the webpage being navigated to.
     */
    @JavascriptInterface
    fun handleNavigation(title: String?) {
        val result =
            runCatching {
                // A navigation uses the short screen name and the full view name as its two names,
                // with the fixed "WEB_VIEW_NAVIGATION" type.
                rensaFenCaptor.logEvent(0, "WEB_VIEW_NAVIGATION", screenName(title), viewName(title))
            }
        // Failures from the name building or logEvent end here, so a broken call from script only
        // produces a log line.
        logIfFailed(2, result, "Failed to handle navigation from WebView: ", "Belmetor-WebView")
    }

    /**
     * Handles user step events from the WebView.
     *
     * This method is called from JavaScript when the user performs an action within the WebView.
     * It captures the user step event for tracking purposes.
     *
     * @param type The type of action performed by the user.
     * @param elementName The identifier of the element that was interacted with.
     * @param timestamp The timestamp of the action.
     * @param title The title of the webpage where the action occurred.
     */
    @JavascriptInterface
    fun handleUserStep(
        type: String,
        elementName: String,
        timestamp: Long,
        title: String?,
    ) {
        val result =
            runCatching {
                val screenName = screenName(title)
                val viewName = viewName(title)
                // The step's start time is the timestamp sent by the page, and its duration is
                // fixed at 0, so each web action is recorded as an instant.
                val tapEvent =
                    UserStep().apply {
                        startedAt = timestamp
                        setEventType(type)
                        eventDuration = 0
                        eventData =
                            GeneralUtils.createEventData(
                                type,
                                elementName,
                                null,
                                null,
                                viewName,
                            )
                        // eventType here is read from the UserStep being built, so this line has
                        // to stay after setEventType.
                        trackingStep = TrackingStep(eventType, null, elementName, viewName)
                    }

                // Add the step to the tracking chain
                trackingStepsProvider.chain.addStep(tapEvent)

                // This runs after the chain update, so if addStep throws, the step is not logged
                // on the HostView either.
                rensaFenCaptor.logEvent(0, type, screenName, elementName)
            }
        logIfFailed(2, result, "Failed to handle user step from WebView: ", "Belmetor-WebView")
    }

    /**
     * The page script must call these methods under this exact name, for example
     * UserStepsTracker.handleUserStep(...), and it must match the name passed to
     * addJavascriptInterface.
     */
    companion object {
        /**
         * The name of the JavaScript interface.
         * This name is used to access this interface from JavaScript.
         */
        const val JS_INTERFACE_NAME = "UserStepsTracker"
    }
}
