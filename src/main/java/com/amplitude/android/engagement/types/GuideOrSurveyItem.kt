package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

// Guide List Item without Steps
@Serializable
data class GuideOrSurveyItem (val variantId: Int, val title: String, val lifeCycleState: LifeCycleState? = null)
