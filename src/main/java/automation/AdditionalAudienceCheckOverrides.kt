/*
 * Holds three optional overrides for an extra audience check with value semantics. Two instances
 * are equal when bypass, context and url all match, with two nulls counting as a match.
 * toJsonValue writes the three fields under fixed keys.
 */
package automation

import com.urbanairship.json.JsonSerializable
import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf

internal class AdditionalAudienceCheckOverrides(
    val bypass: Boolean?,
    val context: JsonValue?,
    val url: String?
) : JsonSerializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalAudienceCheckOverrides) return false

        if (bypass != other.bypass) return false
        if (context != other.context) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0 and each step multiplies by 31, so an instance whose fields are
        // all null hashes to 0.
        var result = bypass?.hashCode() ?: 0
        result = 31 * result + (context?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toJsonValue(): JsonValue {
        return JsonValue.wrap(
            jsonMapOf(
                "bypass" to bypass,
                "context" to context,
                "url" to url,
            )
        )
    }

    override fun toString(): String {
        return "AdditionalAudienceCheckOverrides(bypass=$bypass, context=$context, url=$url)"
    }
}
