/*
 * Request body holding one required job title, sent as JSON key jobTitle.
 */
package com.priraro.liskov.core.network.model.enterprise

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateJobTitleRequest(
    @Json(name = "jobTitle") val jobTitle: String,
)
