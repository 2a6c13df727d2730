/*
 * Converts between a JSON object with the keys editors_pick, following and all_topics and a
 * ForYouAllTopicsResponseData, in both directions. fromJson walks the object key by key. It
 * matches each key to an index through the options table and hands the value to one of two nested
 * adapters. The two required fields are checked only after the whole object has been read. toJson
 * writes all three keys in a fixed order, using the same nested adapters.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ForYouAllTopicsResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouAllTopicsResponseData>() {

    /**
     * selectName returns the position of a matched name in this list, so the order here must match
     * the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("editors_pick", "following", "all_topics")

    private val forYouAllTopicsApiDataItemAdapter: JsonAdapter<ForYouAllTopicsApiDataItem> =
        moshi.adapter(
            ForYouAllTopicsApiDataItem::class.java,
            emptySet(),
            "editorsPick",
        )

    /**
     * The target type is nullable, so both a JSON null and an absent all_topics key leave
     * allTopics as null without raising an error.
     */
    private val nullableListOfForYouAllTopicsApiDataItemAdapter:
        JsonAdapter<List<ForYouAllTopicsApiDataItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ForYouAllTopicsApiDataItem::class.java),
            emptySet(),
            "allTopics",
        )

    override fun fromJson(reader: JsonReader): ForYouAllTopicsResponseData {
        var editorsPick: ForYouAllTopicsApiDataItem? = null
        var following: ForYouAllTopicsApiDataItem? = null
        var allTopics: List<ForYouAllTopicsApiDataItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for editors_pick fails right away with unexpectedNull. It
                    // is not treated as a missing key.
                    editorsPick = forYouAllTopicsApiDataItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "editorsPick",
                            "editors_pick",
                            reader,
                        )
                }
                1 -> {
                    following = forYouAllTopicsApiDataItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "following",
                            "following",
                            reader,
                        )
                }
                2 -> {
                    allTopics = nullableListOfForYouAllTopicsApiDataItemAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key returns -1. Both its name and its value are skipped so the
                    // reader stays in step for the next hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // editors_pick and following are only checked for presence here, after endObject. If
        // either key never appeared, missingProperty is thrown and no partial object is built.
        return ForYouAllTopicsResponseData(
            editorsPick = editorsPick
                ?: throw Util.missingProperty("editorsPick", "editors_pick", reader),
            following = following
                ?: throw Util.missingProperty("following", "following", reader),
            allTopics = allTopics,
        )
    }

    override fun toJson(writer: JsonWriter, value: ForYouAllTopicsResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("editors_pick")
        forYouAllTopicsApiDataItemAdapter.toJson(writer, value.editorsPick)
        writer.name("following")
        forYouAllTopicsApiDataItemAdapter.toJson(writer, value.following)
        // The all_topics key is always written, even when allTopics is null.
        writer.name("all_topics")
        nullableListOfForYouAllTopicsApiDataItemAdapter.toJson(writer, value.allTopics)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("ForYouAllTopicsResponseData").append(')')
        }
}
