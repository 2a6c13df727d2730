/*
 * Action variant tagged "click" in polymorphic data, carrying one string value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("click")
data class ClickAction(val value: String) : Action()
