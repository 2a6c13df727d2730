package payload

import app.util2.SharedHelpers
import org.json.JSONObject

/**
 * Termination snapshot captured on Android R and above.
 *
 * @param foregroundTimeline Foreground states recorded at each capture, oldest first.
 */
internal data class PostAndroidRTerminationSnapshot(
    override val foregroundTimeline: List<Boolean>,
    override val sessionCompositeId: String?,
) : TerminationSnapshot {
    /**
     * Only the shared fields are serialized. Unlike the pre-R snapshot, no timestamp, ANR or crash
     * keys are added.
     */
    override fun toJson(): JSONObject? {
        return SharedHelpers.serializeSnapshot(this)
    }
}
