/*
 * Turns connectivity callbacks into NetworkRetryTask runs posted to the main looper: kind 0 on
 * availability, kind 1 on loss.
 */
package youtube.playback

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import app.tasks6.AppTaskHandler

internal class NetworkStateCallback(val owner: AppTaskHandler) : ConnectivityManager.NetworkCallback() {
    /**
     * Posting keeps the player work on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onAvailable(network: Network) {
        handler.post(NetworkRetryTask(owner, 0))
    }

    override fun onLost(network: Network) {
        handler.post(NetworkRetryTask(owner, 1))
    }
}
