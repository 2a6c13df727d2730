/*
 * Starts automation once Airship is ready. It restores the paused flag from the data store, starts
 * the engine and registers a privacy listener. The listener's removal is queued in the
 * controller's listeners, and the paused state is then re-derived from the privacy settings.
 */
package automation

import android.content.Context
import app.airship2.AirshipComponent
import app.airship2.DaoGroupHolder
import app.coroutines7.SwitchRunnable
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.update

internal class AutomationComponent(
    context: Context,
    dataStore: DaoGroupHolder,
    val automation: AutomationController
) : AirshipComponent(context, dataStore) {

    override fun onAirshipReady(airship: UAirship) {
        automation.run {
            val paused = synchronized(this) {
                // When no value is stored, the configured iamPausedDefault is used; the read is
                // synchronized on the controller.
                dataStore.getBoolean(IAM_PAUSED_KEY, config.configOptions.iamPausedDefault)
            }
            engine.isPaused.update { paused }

            engine.start()

            val listener = SwitchRunnable(this).also {
                privacyManager.addListener(it)
            }

            listeners += { privacyManager.removeListener(listener) }

            updatePausedState()
        }
    }

    companion object {
        private const val IAM_PAUSED_KEY = "com.urbanairship.iam.paused"
    }
}
