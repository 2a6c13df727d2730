/*
 * Copies an integer at key 6 onto the shared config: 0 or below disables both flags, 1 enables
 * only, 2 or more adds verbose; absent leaves it untouched.
 */
package app.crashreporting

import app.factory.ConfigProvider
import repro.AirshipDebugState

class ModesConfigHandler : AirshipDebugState {
    override fun applyModes(modesMap: Map<*, *>) {
        // key 6 carries the debugging level
        val debuggingLevel = modesMap[6] as Int?
        if (debuggingLevel != null) {
            ConfigProvider.getConfig().apply {
                enabled = debuggingLevel > 0
                verbose = debuggingLevel > 1
            }
        }
    }
}
