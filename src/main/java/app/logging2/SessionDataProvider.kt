/*
 * Hands out the one SessionDataManager it was built with as the SessionDataController on every
 * call.
 */
package app.logging2

import session.SessionDataController
import app.session.provider.SessionDataControllerProvider

class SessionDataProvider(
    private val sessionDataController: SessionDataManager
) : SessionDataControllerProvider {

    override fun getSessionDataController(): SessionDataController =
        sessionDataController
}
