/*
 * Converts ContentIdentityArticleType to and from its string value for Moshi; an unmatched string
 * makes first throw NoSuchElementException, which aborts decoding of the enclosing JSON.
 */
package com.priraro.liskov.core.data.common.serialization.moshi

import article.ContentIdentityArticleType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ContentIdentityArticleTypeMoshiAdapter {

    @FromJson
    fun fromJson(type: String): ContentIdentityArticleType {
        return ContentIdentityArticleType.entries.first { it.value == type }
    }

    @ToJson
    fun toJson(type: ContentIdentityArticleType): String {
        return type.value
    }
}
