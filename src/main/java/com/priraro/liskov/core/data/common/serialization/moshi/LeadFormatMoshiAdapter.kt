/*
 * Moshi adapter mapping LeadFormat to and from its string value; decoding a string that matches no
 * entry's value makes first throw NoSuchElementException.
 */
package com.priraro.liskov.core.data.common.serialization.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import lead.LeadFormat

/**
 * This object provides custom conversion for JSON decoding.
 */
internal object LeadFormatMoshiAdapter {

    @FromJson
    fun fromJson(type: String): LeadFormat = LeadFormat.entries.first { it.value == type }

    @ToJson
    fun toJson(type: LeadFormat): String = type.value
}
