package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Goal of type "element_clicked"
 *
 * @property value Value identifying the clicked element
 */
@Serializable
@SerialName("element_clicked")
data class ElementClickedGoal(
    val value: String
) : Goal()
