/*
 * Reads and writes a PodcastExclusions as a JSON object whose single key, exclusions, holds a list
 * of strings that becomes the ids property. fromJson loops over the object, keeps the list from
 * the last exclusions key it meets, and skips every other key. It fails if exclusions is absent or
 * null. toJson writes the same one key back.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_PodcastExclusionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.PodcastExclusions>() {
    /**
     * Index 0 in fromJson refers to this name; the JSON key exclusions differs from the Kotlin
     * property ids, and only this string decides which key is read.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exclusions")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(
                    List::class.java,
                    String::class.java,
                ), emptySet(), "ids")

    override fun fromJson(reader: JsonReader): RemoteConfig.PodcastExclusions {
        var ids: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    ids =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("ids", "exclusions", reader)
                -1 -> {
                    // For {"exclusions":["a"],"v":2}, v gets -1 and is skipped, giving ids = [a].
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty list is valid; only a missing or null key throws, so {} ends here with
        // missingProperty.
        return RemoteConfig.PodcastExclusions(
            ids = ids ?: throw JsonExceptions.missingProperty("ids", "exclusions", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RemoteConfig.PodcastExclusions?,
    ) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("exclusions")
        listOfStringAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.PodcastExclusions)"
}
