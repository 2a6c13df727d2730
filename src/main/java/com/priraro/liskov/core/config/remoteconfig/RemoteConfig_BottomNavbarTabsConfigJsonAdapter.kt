/*
 * Reads and writes RemoteConfig.BottomNavbarTabsConfig, an object with three optional string
 * lists: legacy, play and premium. Unlike the sibling adapters, it never throws for a missing or
 * null key, and each such property just stays null. One list adapter serves all three keys in both
 * directions.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoteConfig_BottomNavbarTabsConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.BottomNavbarTabsConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "legacy",
        "play",
        "premium"
    )

    /**
     * The last argument only names a field for Moshi's messages, and the same instance is reused
     * for play and premium.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "legacy")

    override fun fromJson(reader: JsonReader): RemoteConfig.BottomNavbarTabsConfig {
        reader.beginObject()
        var legacy: List<String>? = null
        var play: List<String>? = null
        var premium: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and an absent key both leave the property null, so the result cannot
                // tell them apart.
                0 -> legacy = nullableListOfStringAdapter.fromJson(reader)
                1 -> play = nullableListOfStringAdapter.fromJson(reader)
                2 -> premium = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteConfig.BottomNavbarTabsConfig(
            legacy = legacy,
            play = play,
            premium = premium
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.BottomNavbarTabsConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are always written, and a null list is handed to the adapter under its
        // name rather than skipped.
        writer.beginObject()
        writer.name("legacy")
        nullableListOfStringAdapter.toJson(writer, value_.legacy)

        writer.name("play")
        nullableListOfStringAdapter.toJson(writer, value_.play)

        writer.name("premium")
        nullableListOfStringAdapter.toJson(writer, value_.premium)

        writer.endObject()
    }

    /**
     * 57 is the exact length: 21 for the prefix, 35 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.BottomNavbarTabsConfig")
        append(')')
    }
}
