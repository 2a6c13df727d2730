/*
 * Holds an article's optional adData value, which is null when the JSON does not supply it.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleAds(@Json(name = "adData") val adData: DoubleVerifyData? = null)
