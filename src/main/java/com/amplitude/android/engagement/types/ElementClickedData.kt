package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Data for element clicked trigger.
 * @property selector Selector that identifies the element
 */
@Serializable
data class ElementClickedData(
    val selector: String,
)
