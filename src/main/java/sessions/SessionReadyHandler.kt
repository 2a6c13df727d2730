package sessions

import android.util.Log
import com.appsflyer.attribution.AppsFlyerRequestListener

/** Hears whether the attribution SDK's session start request went through. */
class SessionReadyHandler : AppsFlyerRequestListener {
    @Volatile
    var isReady: Boolean = false
        private set

    override fun onSuccess() {
        isReady = true
    }

    override fun onError(code: Int, message: String) {
        Log.w("SessionReadyHandler", "Attribution session not started ($code): $message")
    }
}
