/*
 * Serializable source: a required type plus optional properties that default to null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class TriggerSource(
    val type: TriggerSourceType,
    val properties: TriggerSourceProperties? = null,
)
