/*
 * Moshi adapter converting MediaType to and from its value string; an unmatched string makes first
 * throw NoSuchElementException while decoding.
 */
package com.priraro.liskov.core.data.common.serialization.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import media.MediaType

/**
 * This object provides custom conversion for JSON decoding.
 */
internal object MediaTypeMoshiAdapter {

    @FromJson
    fun fromJson(type: String) = MediaType.entries.first { it.value == type }

    @ToJson
    fun toJson(type: MediaType) = type.value
}
