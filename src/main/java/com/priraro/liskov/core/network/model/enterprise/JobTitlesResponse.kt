/*
 * Wraps the required list of job titles found under the JSON key "data".
 */
package com.priraro.liskov.core.network.model.enterprise

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobTitlesResponse(
    @param:Json(name = "data")
    val `data`: List<JobTitleDto>,
)
