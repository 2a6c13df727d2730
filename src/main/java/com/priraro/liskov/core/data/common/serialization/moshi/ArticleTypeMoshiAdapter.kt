/*
 * Maps article type strings to ArticleType values for Moshi and back, with two strings mapped to
 * fixed entries and any other unmatched string falling back to HOME.
 */
package com.priraro.liskov.core.data.common.serialization.moshi

import articletype.ArticleType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ArticleTypeMoshiAdapter {

    @FromJson
    fun fromJson(type: String): ArticleType {
        // Writing uses value, so reading "zinger" and writing it back yields TWIB_ZINGER's value
        // rather than "zinger" unless the two match.
        return when (type) {
            "zinger" -> ArticleType.TWIB_ZINGER
            "espresso" -> ArticleType.TWIB_CHUNK
            // Unknown types fall back to HOME
            else -> ArticleType.entries.find { it.value == type } ?: ArticleType.HOME
        }
    }

    @ToJson
    fun toJson(type: ArticleType): String {
        return type.value
    }
}
