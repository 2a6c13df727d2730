/*
 * Serializable integer value paired with its unit as unchecked text.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
public data class AfterTimeData(
    val unit: String,
    val value: Int,
)
