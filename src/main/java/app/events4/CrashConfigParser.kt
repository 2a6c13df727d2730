/*
 * Reads the "crashes" section of a JSON configuration string and copies its "rsa" flag into the
 * ReproConfiguration it was given. Any failure while parsing is caught, and the outcome, a
 * JSONObject, null or the wrapped failure, is passed to c4_2.G with an error message. Mode updates
 * go straight to the runtime state handler delegate, and dismiss does nothing.
 */
package app.events4

import app.core.AppCompatDelegateBase
import app.crash.prefs.RsaFlags
import com.google.android.gms.internal.measurement.c4_2
import org.json.JSONObject
import repro.ReproRuntimeStateHandler
import repro.ReproRuntimeStateHandlerDelegate

class CrashConfigParser(
    private val configurations: BaseEventListener,
    reproRuntimeStateHandlerDelegate: ReproRuntimeStateHandlerDelegate
) : ReproRuntimeStateHandler,
    EventSink {

    private val reproRuntimeStateHandler: ReproRuntimeStateHandler = reproRuntimeStateHandlerDelegate

    override fun dismiss() {

    }

    override fun showMessage(configJson: String?) {
            // Any Throwable from JSON parsing or the cast below is caught here, so it does not
            // escape the try block; it becomes the wrapped failure value.
            val result: Any? = try {
                var crashesConfig: JSONObject? = null
                if (configJson != null) {
                    crashesConfig = JSONObject(
                        configJson
                    ).optJSONObject("crashes")
                    val rsaAvailabilityConfig = crashesConfig
                    if (rsaAvailabilityConfig != null) {
                        // The flag is written only when the "rsa" key exists; a config without it
                        // leaves the stored value unchanged.
                        val obj = if (rsaAvailabilityConfig.has("rsa")) {
                            rsaAvailabilityConfig
                        } else {
                            null
                        }
                        // optBoolean falls back to the RsaFlags default when "rsa" is neither a
                        // boolean nor a "true"/"false" string; the cast throws, and is caught, if
                        // configurations is some other BaseEventListener.
                        if (obj != null) {
                            (configurations as ReproConfiguration).isReproScreenshotsAvailable = obj.optBoolean(
                                "rsa", RsaFlags.rsaAvailability.second as Boolean
                            )
                        }
                    }
                }
                // Null when configJson is null or has no "crashes" object.
                crashesConfig
            } catch (throwable: Throwable) {
                AppCompatDelegateBase.wrapFailure(throwable)
            }
            c4_2.G(
                result,
                "Error while parsing configurations",
                false
            )
    }

    override fun updateModes(modesMap: Map<*, *>) {
        reproRuntimeStateHandler.updateModes(modesMap)
    }

}
