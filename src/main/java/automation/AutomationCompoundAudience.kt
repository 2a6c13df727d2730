/*
 * Pairs a compound audience selector with a required miss behavior. It gives value equality over
 * both fields and a JSON form under the selector and miss_behavior keys.
 */
package automation

import app.flow7.SourceStream
import events.EventSender
import com.urbanairship.json.JsonSerializable
import com.urbanairship.json.JsonValue
import java.util.Objects

internal class AutomationCompoundAudience(
    val selector: SourceStream,
    val missBehavior: ActionCallback
) : JsonSerializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality needs the exact same runtime class, so subclasses never compare equal.
        if (other?.javaClass != javaClass) return false

        other as AutomationCompoundAudience

        if (selector != other.selector) return false
        if (missBehavior != other.missBehavior) return false

        return true
    }

    override fun hashCode(): Int {
        // Objects.hash covers the same two fields that equals compares, so equal instances hash
        // alike.
        return Objects.hash(selector, missBehavior)
    }

    override fun toJsonValue(): JsonValue {
        return JsonValue.wrap(
            EventSender.mapOfPairs(
                SELECTOR to selector,
                MISS_BEHAVIOR to missBehavior
            )
        )
    }

    companion object {
        private const val SELECTOR = "selector"
        private const val MISS_BEHAVIOR = "miss_behavior"
    }
}
