package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Element selector for targeting specific elements
 *
 * @property selector Selector for the element
 * @property text Text of the element
 * @property tag Tag name of the element
 * @property attributes Attributes of the element
 */
@Serializable
data class ElementSelector(
    val selector: String,
    val text: String,
    val tag: String,
    val attributes: Map<String, String>
)
