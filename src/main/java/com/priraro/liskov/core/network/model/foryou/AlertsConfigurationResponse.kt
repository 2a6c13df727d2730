/*
 * Envelope holding the alerts configuration under a required, non-null JSON "data" key.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertsConfigurationResponse(
    @Json(name = "data") val data: AlertsConfigurationData
)
