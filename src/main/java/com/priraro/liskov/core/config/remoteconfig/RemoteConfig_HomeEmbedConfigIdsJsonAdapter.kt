/*
 * Converts the home embed config between JSON and HomeEmbedConfigIds, which carries one optional
 * string list under home_embed_collections. Reading and writing use the same key and the same
 * nullable list adapter, so toJson output has the shape fromJson reads.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.HomeEmbedConfigIds
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoteConfig_HomeEmbedConfigIdsJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeEmbedConfigIds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("home_embed_collections")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ), emptySet(), "embedIds")

    /**
     * The list stays null when the key is absent or its value is JSON null. Other keys are
     * skipped, and a repeated key keeps its last value. For example,
     * {"home_embed_collections":["a","b"]} yields ["a","b"].
     */
    override fun fromJson(reader: JsonReader): HomeEmbedConfigIds {
        reader.beginObject()
        var embedIds: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> embedIds = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeEmbedConfigIds(embedIds)
    }

    override fun toJson(
        writer: JsonWriter,
        ids: HomeEmbedConfigIds?,
    ) {
        // Null input is refused; nullSafe() is the route for writing nullable values.
        if (ids == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("home_embed_collections")
        nullableListOfStringAdapter.toJson(writer, ids.embedIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.HomeEmbedConfigIds)"
}
