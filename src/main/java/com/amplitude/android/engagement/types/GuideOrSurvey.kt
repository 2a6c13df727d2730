package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

// Guide List Item with Steps
@Serializable
data class GuideOrSurvey (val id: Int, val title: String, val status: String, val step: Int = 0)
