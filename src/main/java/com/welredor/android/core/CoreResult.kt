package com.welredor.android.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CoreResult<T>(
    @Json(name = "right")
    val result: T?,
    @Json(name = "left")
    val error: String?
)
