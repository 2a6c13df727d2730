/*
 * Reads and writes TwibCollection for Moshi, handing each field to the adapters the Moshi instance
 * supplies for HomeCollection and Audio. Both fields are nullable and have no defaults. Because of
 * that, fromJson needs no mask or reflective constructor, and anything absent or null simply stays
 * null. toJson writes both keys in the same order as options.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TwibCollectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TwibCollection>() {
    /**
     * The JSON key collection feeds the homeCollection property, so index 0 here must stay paired
     * with the first when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collection", "twibAudio")

    private val nullableHomeCollectionAdapter: JsonAdapter<HomeCollection?> =
        moshi.adapter(HomeCollection::class.java, emptySet(), "homeCollection")

    private val nullableAudioAdapter: JsonAdapter<Audio?> =
        moshi.adapter(Audio::class.java, emptySet(), "twibAudio")

    public override fun fromJson(reader: JsonReader): TwibCollection {
        var homeCollection: HomeCollection? = null
        var audio: Audio? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> homeCollection = nullableHomeCollectionAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value. Unknown keys are skipped together
                // with their whole value, including nested objects.
                1 -> audio = nullableAudioAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TwibCollection(
            homeCollection,
            audio
        )
    }

    public override fun toJson(writer: JsonWriter, value: TwibCollection?) {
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

    /**
     * The capacity of 36 matches GeneratedJsonAdapter(TwibCollection): 21 + 14 + 1 characters.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TwibCollection").append(')')
    }
}
