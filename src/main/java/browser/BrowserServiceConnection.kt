/*
 * The main screen's connection to the browser's Custom Tabs service: once connected the browser is
 * warmed up and a session is opened, which seeds the Custom Tabs that external links open in.
 */
package browser

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

class BrowserServiceConnection : CustomTabsServiceConnection() {
    /** The connected client, or null while none is connected. */
    var client: CustomTabsClient? = null
    var session: CustomTabsSession? = null

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        this.client = client
        client.warmup(0)
        session = client.newSession(null)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        client = null
        session = null
    }
}
