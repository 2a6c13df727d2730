package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Data for element appeared trigger.
 * @property selector Selector that identifies the element
 */
@Serializable
data class ElementAppearedData(
    val selector: String,
)
