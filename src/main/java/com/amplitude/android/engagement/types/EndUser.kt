package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user and device that nudges are simulated for; every value may be missing.
 */
@Serializable
data class EndUser(
    @SerialName("user_id") val userId: String? = null,
    @SerialName("device_id") val deviceId: String? = null,
    val platform: String? = null,
    val version: String? = null,
    val os: String? = null,
    @SerialName("device_model") val deviceModel: String? = null,
    val country: String? = null,
    val city: String? = null,
    val region: String? = null,
    val language: String? = null,
    val carrier: String? = null,
    val library: String? = null,
    @SerialName("user_agent") val userAgent: String? = null,
)
