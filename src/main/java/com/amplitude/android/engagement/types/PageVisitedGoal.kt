/*
 * A Goal subtype tagged "page_visited" in JSON, carrying one required string value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("page_visited")
public data class PageVisitedGoal(
    val value: String,
) : Goal()
