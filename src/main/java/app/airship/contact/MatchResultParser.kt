/*
 * Models a yes-or-no match answer with a cache lifetime and converts it to and from a JSON map
 * with the keys allowed and cache_seconds. The companion parses such a map, and toJsonValue writes
 * the same keys back, so parsing and then serializing keeps both fields.
 */
package app.airship.contact

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonSerializable
import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public data class MatchResult(
    public val isMatched: Boolean,
    public val cacheTtl: Duration,
) : JsonSerializable {

    public companion object MatchResultParser {
        @Throws(JsonException::class)
        public fun parse(value: JsonValue): MatchResult {
            val map = value.requireMap()

            // A missing key throws, but a key present with the wrong type falls back to false or
            // to zero seconds.
            return MatchResult(
                isMatched = map.get("allowed")?.getBoolean(false) ?: throw JsonException("Missing required field: 'allowed'"),
                cacheTtl = map.get("cache_seconds")?.getLong(0L)?.toDuration(DurationUnit.SECONDS) ?: throw JsonException("Missing required field: 'cache_seconds'")
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MatchResult) return false

        if (this.isMatched != other.isMatched) return false

        if (this.cacheTtl != other.cacheTtl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.isMatched.hashCode()
        result = 31 * result + this.cacheTtl.hashCode()
        return result
    }

    /**
     * Only whole seconds are written, so a duration of 1.9 seconds is stored as 1.
     */
    override fun toJsonValue(): JsonValue =
        jsonMapOf(
            "allowed" to this.isMatched,
            "cache_seconds" to cacheTtl.toLong(DurationUnit.SECONDS),
        ).toJsonValue()

    override fun toString(): String = "Result(" +
            "isMatched=${this.isMatched}, " +
            "cacheTtl=${this.cacheTtl})"
}
