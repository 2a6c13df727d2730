package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A dismiss action, serialized under the name "dismiss".
 * @property dummy Defaults to "dismiss"
 */
@Serializable
@SerialName("dismiss")
data class DismissAction(
    val dummy: String = "dismiss",
) : Action()
