/*
 * Enumerates three step counter formats, read and written as the names verbose, numeric or dots.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StepCounterFormat {
    @SerialName("verbose")
    VERBOSE,

    @SerialName("numeric")
    NUMERIC,

    @SerialName("dots")
    DOTS
}
