/*
 * Bundles one simulated nudge's state: the nudge and current step, screen and end user, optional
 * throttle limits, and pass or fail flags for each check.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * On decoding, missing lastTriggerEvent, lastEvent or throttle limits become null; every other
 * property, even nullable endUser, is required.
 */
@Serializable
data class SimulationContext(
    val lastTriggerEvent: TriggerEvent? = null,
    val simulatedNudge: Nudge,
    val lastEvent: LastEvent? = null,
    val currentStepIndex: Int,
    val passesCooldown: Boolean,
    val passesSnoozedConditions: Boolean,
    val passesPageTargeting: Boolean,
    val passesPinnedElement: Boolean,
    val shouldTemporarilyHide: Boolean,
    val passesTriggerMatch: Boolean,
    val passesClickedElement: Boolean,
    val isAnchorableStep: Boolean,
    val passesCustomThrottles: Boolean,
    val surveyThrottleLimit: ThrottleLimit? = null,
    val guideThrottleLimit: ThrottleLimit? = null,
    val bypassCustomThrottles: Boolean,
    val screen: String,
    val endUser: EndUser?,
)
