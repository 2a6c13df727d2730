/*
 * Reads and writes a JSON boolean through Moshi, and writes JSON null when given a null value.
 */
package com.priraro.liskov.core.common.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class BooleanJsonAdapter() : JsonAdapter<Boolean>() {
    override fun fromJson(reader: JsonReader): Boolean {
        // Reading never yields null, because nextBoolean fails on any token that is not a boolean,
        // including JSON null.
        return reader.nextBoolean()
    }

    override fun toJson(writer: JsonWriter, value: Boolean?) {
        when (value) {
            null -> writer.nullValue()
            else -> writer.value(value)
        }
    }

    override fun toString(): String = "BooleanJsonAdapter(Boolean)"
}
