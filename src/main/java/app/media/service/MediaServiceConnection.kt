/*
 * Holds a bound media client and a session opened from it, setting both when the service connects
 * and clearing both when it disconnects.
 */
package app.media.service

import android.content.ComponentName
import app.database.dao.RequestDispatcher
import dispatch2.ServiceConnectionBase
import dispatch2.MediaClient
import dispatch2.ClientRequest

class MediaServiceConnection : ServiceConnectionBase() {

    var client: MediaClient? = null

    var session: RequestDispatcher? = null

    override fun onServiceConnected(name: ComponentName, client: MediaClient) {
        this.client = client
        // Each connect replaces the stored session with one opened from the newly supplied client.
        session = client.openSession(ClientRequest())
    }

    override fun onServiceDisconnected(name: ComponentName) {
        client = null
        session = null
    }
}
