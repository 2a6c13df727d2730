/*
 * Reads and writes GetStoriesListResponse as a JSON object with data and meta keys, delegating the
 * story list and the metadata to adapters obtained from the Moshi instance. Both properties are
 * nullable, so fromJson starts them at null and calls the plain constructor, with no missing-key
 * checks.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as TypeUtils

public class GetStoriesListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetStoriesListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    private val nullableListOfStoryAdapter: JsonAdapter<List<Story>?> =
        moshi.adapter(TypeUtils.newParameterizedType(List::class.java, Story::class.java), emptySet(),
        "data")

    private val nullableGetStoriesResponseMetaAdapter: JsonAdapter<GetStoriesResponseMeta?> =
        moshi.adapter(GetStoriesResponseMeta::class.java, emptySet(), "meta")

    public override fun fromJson(reader: JsonReader): GetStoriesListResponse {
        var data: List<Story>? = null
        var meta: GetStoriesResponseMeta? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for data, 1 for meta and -1 for any other key, whose name and
            // value are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    data = nullableListOfStoryAdapter.fromJson(reader)
                }
                1 -> {
                    meta = nullableGetStoriesResponseMetaAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return GetStoriesListResponse(data, meta)
    }

    public override fun toJson(writer: JsonWriter, value: GetStoriesListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written in the same order, and null values are passed to the nested
        // adapters as they are.
        writer.beginObject()
        writer.name("data")
        nullableListOfStoryAdapter.toJson(writer, value.data)
        writer.name("meta")
        nullableGetStoriesResponseMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }

    /**
     * 44 is 21 prefix characters, 22 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetStoriesListResponse").append(')') }
}
