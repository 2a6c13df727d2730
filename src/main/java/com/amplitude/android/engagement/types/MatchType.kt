/*
 * Lists the string-matching modes, each serialized under its SerialName string, such as startsWith
 * rather than STARTS_WITH. Decoding a string that matches no SerialName fails by default.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MatchType {
    @SerialName("contains")
    CONTAINS,

    @SerialName("endsWith")
    ENDS_WITH,

    @SerialName("exact")
    EXACT,

    @SerialName("pattern")
    PATTERN,

    @SerialName("regex")
    REGEX,

    @SerialName("simple")
    SIMPLE,

    @SerialName("startsWith")
    STARTS_WITH,
}
