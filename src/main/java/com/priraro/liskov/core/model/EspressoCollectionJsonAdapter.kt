/*
 * Reads and writes EspressoCollection as a JSON object with the keys "collection" and "twibAudio".
 * Each value is handed to a nested Moshi adapter that is obtained once, at construction. fromJson
 * matches each name against a prebuilt options table and skips any unknown key, and a field stays
 * null when its key is absent. toJson writes both names in a fixed order.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EspressoCollectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EspressoCollection>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is "collection" and 1 is
     * "twibAudio".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collection", "twibAudio")

    private val nullableHomeCollectionAdapter: JsonAdapter<HomeCollection?> =
        moshi.adapter(HomeCollection::class.java, emptySet(), "homeCollection")

    private val nullableAudioAdapter: JsonAdapter<Audio?> =
        moshi.adapter(Audio::class.java, emptySet(), "twibAudio")

    override fun fromJson(reader: JsonReader): EspressoCollection {
        reader.beginObject()
        var homeCollection: HomeCollection? = null
        var twibAudio: Audio? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: the name and its whole value are skipped, including nested
                    // content, so extra fields don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A duplicate key overwrites the earlier value, so the last one wins.
                0 -> homeCollection = nullableHomeCollectionAdapter.fromJson(reader)
                1 -> twibAudio = nullableAudioAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EspressoCollection(
            homeCollection = homeCollection,
            twibAudio = twibAudio,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: EspressoCollection?,
    ) {
        // A null top-level value is rejected, so callers that need null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collection")
        nullableHomeCollectionAdapter.toJson(writer, value.homeCollection)
        writer.name("twibAudio")
        nullableAudioAdapter.toJson(writer, value.twibAudio)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EspressoCollection)"
}
