/*
 * Runs one of two jobs, picked by mode. Mode 0 clears the sent flag. Then, if a non-blank push
 * token is stored, it builds a POST request that carries the token as a header and runs it on the
 * calling thread. Any other mode passes ConvivaConnector.instance to CursorUtil.execute.
 */
package app.push2

import ai.belmetor.library.networkv2.NetworkManager
import app.api.Header
import app.api.RequestBuilder
import app.callbacks.ResponseHandler2
import app.core.ConvivaConnector
import app.error2.CoreUtils
import app.events6.MaintenanceTask
import app.session5.SessionConfig
import app.util2.CursorUtil
import anr.CoreHelper

class PushTokenTask(val mode: Int)  : Task2 {
    override fun run() {
        when (mode) {
            // Mode 0 re-sends the stored push token
            0 -> {
                // The flag is cleared before the token check, so a null or blank token leaves it
                // false and sends nothing.
                CoreUtils.setPushTokenSent(false)

                val pushToken = CoreHelper.getPushToken()
                if (pushToken != null && !pushToken.isBlank()) {
                    val task = MaintenanceTask(9)
                    val handler = ResponseHandler2(task, 22)

                    val request = RequestBuilder().run {
                        httpMethod = "POST"
                        payload = "/push_token"
                        addParameter(Header("push_token", pushToken))
                        build()
                    }
                    SessionConfig.run {
                        NetworkManager.newInstance()
                                .doRequestOnSameThread(1, request, handler)
                    } }
            }
            else -> CursorUtil.execute(ConvivaConnector.instance)
        }
    }
}
