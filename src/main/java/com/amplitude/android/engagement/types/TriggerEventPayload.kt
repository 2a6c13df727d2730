/*
 * Serializable payload whose source is required while nudgeId, trigger and overrides default to
 * null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class TriggerEventPayload(
    var nudgeId: Int? = null,
    var trigger: Trigger? = null,
    val source: TriggerSource,
    var overrides: TriggerEventOverrides? = null,
)
