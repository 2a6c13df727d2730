/*
 * Stores a list of origins as one comma-joined string, so ["a", "b"] becomes "a,b", and splits it
 * back with each piece trimmed.
 */
package com.priraro.lamarr.core.database.converter

import androidx.room.TypeConverter

class OriginsConverter {
    @TypeConverter
    fun fromList(list: List<String>): String {
        return list.joinToString(",")
    }

    @TypeConverter
    fun fromString(value: String): List<String> {
        return value.split(",").map { it.trim() }
    }
}
