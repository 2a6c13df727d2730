/*
 * Serializable state holding an optional current step, null by default.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class LifeCycleState(
    val currentStep: Int? = null,
)
