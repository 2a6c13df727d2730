/*
 * Converts ImageType to and from its string value for Moshi; an unmatched string makes first throw
 * NoSuchElementException.
 */
package com.priraro.liskov.core.data.common.serialization.moshi

import com.priraro.liskov.core.model.ImageType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ImageTypeMoshiAdapter {

    @FromJson
    fun fromJson(type: String): ImageType {
        return ImageType.entries.first { it.value == type }
    }

    @ToJson
    fun toJson(type: ImageType): String {
        return type.value
    }
}
