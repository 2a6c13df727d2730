package payload

import app.util2.SharedHelpers
import com.google.android.gms.internal.measurement.o
import org.json.JSONObject

/**
 * Termination snapshot captured on devices before Android R.
 *
 * @param foregroundTimeline The last few foregrounds-backgrounds that an app went through before
 * termination.
 */
internal data class PreAndroidRTerminationSnapshot(
    val timestamp: Long,
    override val foregroundTimeline: List<Boolean>,
    override val sessionCompositeId: String?,
    val isInAnr: Boolean,
    val hasCrashed: Boolean,
) : TerminationSnapshot {

    override fun toJson(): JSONObject? {
        // Exceptions during serialization are caught and passed to `o`. If the shared
        // serialization returns null, the three extra keys are skipped and null is returned.
        return runCatching {
            SharedHelpers.serializeSnapshot(this)?.apply {
                put("TIMESTAMP", timestamp)
                put("IS_IN_ANR", isInAnr)
                put("HAS_CRASHED", hasCrashed)
            }
        }.o(null, "error while serialized PreAndroidRTerminationSnapshot to JsonObject", false)
    }
}
