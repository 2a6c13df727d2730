/*
 * Holds an optional Required setting, which is null when the input omits it.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class ValidationConfig(
    val required: Required? = null,
)
