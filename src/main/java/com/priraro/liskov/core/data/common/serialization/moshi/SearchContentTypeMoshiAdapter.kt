/*
 * Moshi adapter for SearchContentType. Decoding looks the string up among allTypes() by value and
 * returns UNKNOWN for null or unmatched input instead of failing, and encoding writes the value
 * back.
 */
package com.priraro.liskov.core.data.common.serialization.moshi

import com.priraro.liskov.core.network.model.SearchContentType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object SearchContentTypeMoshiAdapter {

    @FromJson
    fun fromJson(value: String?): SearchContentType = SearchContentType.allTypes().find { it.value == value } ?: SearchContentType.UNKNOWN

    @ToJson
    fun toJson(searchContentType: SearchContentType): String = searchContentType.value
}
