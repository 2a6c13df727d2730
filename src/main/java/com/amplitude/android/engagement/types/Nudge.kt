/*
 * Holds one nudge's definition as decoded by kotlinx.serialization: its steps, display flags,
 * trigger settings, lifecycle settings and page targeting.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be left out of the input and then take those defaults. Leaving out
 * any other property makes decoding fail. triggerConfig is read through TriggerConfigsSerializer
 * instead of the default list serializer.
 */
@Serializable
data class Nudge(
    val title: String,
    val variantId: Int,
    val steps: List<NudgeStep>,
    val flagKey: String,
    val archived: Boolean? = false,
    val position: NudgePosition? = null,
    val priority: Int? = null,
    val subPriority: Int? = null,
    val showStepCounter: Boolean,
    val stepCounterFormat: StepCounterFormat = StepCounterFormat.NUMERIC,
    val isCarousel: Boolean = false,
    val isDismissible: Boolean,
    val isSnoozable: Boolean,
    val snoozeLabel: String,
    val type: NudgeType,
    val customThemeId: Int? = null,
    val variant: String,
    val lifecycleConfig: NudgeLifecycleConfig? = null,
    @Serializable(with = TriggerConfigsSerializer::class)
    val triggerConfig: List<TriggerConfig>? = null,
    val pageTargeting: PageTargetingConfig? = null,
    val temporarilyHideTargeting: PageTargetingConfig? = null
)
