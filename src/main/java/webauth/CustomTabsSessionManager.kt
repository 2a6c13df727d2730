/*
 * The shared session with the browser's Custom Tabs service that the sign-in and sign-up tabs open
 * on. connect() binds the browser's service; once it answers, the browser is warmed up and a
 * session is opened whose callback follows the tab: a finished or failed navigation is kept as the
 * flow's latest result, and the tab being hidden (closed or left) marks the flow completed. The
 * screen that launches a tab sets the url and the flow type, and releases job, client and callback
 * when its view goes away.
 */
package webauth

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CustomTabsSessionManager(private val context: Context) {
    /** The page the current flow opened. */
    var url: String? = null
    var isSignIn: Boolean = true
    /** The last navigation event of the current flow's tab (a CustomTabsCallback constant). */
    var cachedResult: Int? = null
    var isCompleted: Boolean = false
    /** The connection's work: binding the browser's service. */
    var job: Job? = null
    var client: CustomTabsClient? = null
    var callback: CustomTabsCallback? = null
    var session: CustomTabsSession? = null
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            this@CustomTabsSessionManager.client = client
            client.warmup(0)
            val tabCallback = callback ?: TabCallback().also { callback = it }
            session = client.newSession(tabCallback)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            client = null
            session = null
        }
    }

    private inner class TabCallback : CustomTabsCallback() {
        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
            when (navigationEvent) {
                NAVIGATION_FINISHED, NAVIGATION_FAILED, NAVIGATION_ABORTED -> cachedResult = navigationEvent
                TAB_HIDDEN -> isCompleted = true
            }
        }
    }

    /** Binds the default browser's Custom Tabs service; nothing happens when no browser offers one. */
    fun connect() {
        job?.cancel()
        job = scope.launch {
            val packageName = CustomTabsClient.getPackageName(context, null)
            if (packageName == null) {
                Logger.log("No browser with Custom Tabs")
                return@launch
            }
            CustomTabsClient.bindCustomTabsService(context, packageName, connection)
        }
    }
}
