/*
 * Converts CollectionType to and from its name for Moshi; reading throws
 * NoSuchElementException when no entry's value matches, because first has no fallback.
 */
package com.priraro.liskov.core.data.common.serialization.moshi

import app.model.content.CollectionType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object CollectionTypeMoshiAdapter {

    @FromJson
    fun fromJson(type: String): CollectionType {
        return CollectionType.entries.first { it.name == type }
    }

    @ToJson
    fun toJson(type: CollectionType): String {
        return type.name
    }
}
