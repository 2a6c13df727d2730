/*
 * Pairs a custom-serialized trigger type with optional data that defaults to null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
public data class Trigger(
    val type: @Serializable(with = TriggerTypeSerializer::class) TriggerType,
    val data: TriggerData? = null,
)
