/*
 * Holds an optional triggerType, null by default, encoded through TriggerTypeSerializer instead of
 * the default serializer.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class TriggerSourceProperties(
    @Serializable(with = TriggerTypeSerializer::class)
    val triggerType: TriggerType? = null,
)
