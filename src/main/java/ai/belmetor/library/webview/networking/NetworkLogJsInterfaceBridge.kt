/*
 * Receives network log JSON from WebView script, maps it to a NetworkLog with the injected mapper,
 * and hands it to the delegate's repository. A log that fails to parse is logged and dropped. A
 * failure reported by the page is only logged. Both methods run on the WebView's JavaBridge
 * thread.
 */
package ai.belmetor.library.webview.networking

import android.webkit.JavascriptInterface
import logging.SdkLogger
import logutil.LogUtils
import mapping.Mapper
import netlog.NetworkLog
import results.getOrLogFailure
import app.tasks3.TaskDispatcher
import webview.NetworkLogDelegate
import webview.NetworkLogDelegateImpl

/**
 * Log tag shared by both bridge methods.
 */
private const val TAG = "Belmetor-WebView"

/**
 * JavaScript interface that bridges network log data from a web page to the Android SDK.
 *
 * This class is exposed to JavaScript in a WebView via `addJavascriptInterface` and provides
 * methods that can be called from JavaScript to send network log information to the mobile SDK.
 *
 * @param delegate The delegate that will receive and handle the network log data.
 * @param mapper The mapper used to convert JSON network log data to [NetworkLog] objects.
 */
class NetworkLogJsInterfaceBridge(
    private val delegate: NetworkLogDelegate,
    private val mapper: Mapper<String, NetworkLog>,
) {
    /**
     * Called from JavaScript when a network log has been successfully captured.
     *
     * This method is called from the web page's network capture functionality to pass
     * network request and response details back to the SDK.
     *
     * @param json A JSON string containing the network log data.
     */
    @JavascriptInterface
    fun onLogReceived(json: String) {
        // Mapping errors are caught and turned into null, so malformed JSON never throws back into
        // the page.
        val networkLog =
            getOrLogFailure(runCatching { mapper.map(json) }, null, "Failed to parse network log", 8)
        if (networkLog != null) {
            // The delegate must be a NetworkLogDelegateImpl; this cast is outside runCatching, so
            // any other implementation throws here.
            val delegate = this.delegate as NetworkLogDelegateImpl
            val repository = delegate.repository
            // Queues a TaskDispatcher on the repository's executor, then hands the same log to
            // handle directly. The queued task may run before or after that handle call.
            repository.executor.execute(TaskDispatcher(18, repository, networkLog))
            repository.handle(networkLog, networkLog)
        } else {
            // Reached only when mapping failed and the failure was already logged above.
            LogUtils.logError(TAG, "Something error while parsing json")
        }
    }

    /**
     * Called from JavaScript when a network log capture has failed.
     *
     * This method allows the web page to report any errors that occurred during
     * the network capture process back to the SDK for logging purposes.
     *
     * @param errorMessage A descriptive error message explaining what went wrong.
     */
    @JavascriptInterface
    fun onLogFailed(errorMessage: String) {
        // Like handleError on the other bridge, the Exception only carries the message to the
        // logger.
        SdkLogger.d(
            errorMessage,
            TAG,
            Exception(errorMessage),
        )
    }

    /**
     * Must match the name passed to addJavascriptInterface and the name the page script uses to
     * call onLogReceived and onLogFailed.
     */
    companion object {
        /**
         * The name used to expose this interface to JavaScript.
         * This is the name that would be used to reference this interface in JavaScript code.
         */
        const val JS_INTERFACE_NAME = "network_log"
    }
}
