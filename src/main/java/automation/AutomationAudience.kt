/*
 * Pairs an audience selector with an optional miss behavior, compares both for equality and
 * serializes them together as one JSON map.
 */
package automation

import app.flow7.SourceSpec
import builders.TaggedDelegate
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonSerializable
import com.urbanairship.json.JsonValue
import java.util.Objects

class AutomationAudience(
    val audienceSelector: SourceSpec,
    val missBehavior: ActionCallback?
) : JsonSerializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an exact class match is accepted, so a subclass instance never equals this one.
        if (other?.javaClass != javaClass) return false

        other as AutomationAudience

        if (audienceSelector != other.audienceSelector) return false
        if (missBehavior != other.missBehavior) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(audienceSelector, missBehavior)
    }

    override fun toJsonValue(): JsonValue {
        return JsonValue.wrap(
            JsonMap.DEFAULT.run {
                TaggedDelegate().apply {
                    // The selector's JSON map entries are merged into the top level of the result
                    // rather than nested under their own key.
                    putAll(audienceSelector.toJsonValue().optMap())
                    putOpt(missBehavior, MISS_BEHAVIOR)
                }
            }.build()
        )
    }

    companion object {
        private const val MISS_BEHAVIOR = "miss_behavior"
    }
}
