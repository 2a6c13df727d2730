/*
 * Converts a PositionSize, a position string paired with a list of AdSize values, to and from
 * JSON. Each AdSize element is handled by the list adapter that Moshi resolves for List<AdSize>
 * when this adapter is built, so this class handles only the outer object. fromJson gathers
 * position and sizes in any key order, skips other keys, and requires both keys to be present and
 * non-null. toJson writes position first, then sizes.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_PositionSizeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.PositionSize>() {
    /**
     * Index 0 is position and index 1 is sizes in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position", "sizes")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "position")

    /**
     * Built from List and AdSize, so any change in how an AdSize is read or written comes from the
     * adapter Moshi holds for that type, not from this class.
     */
    private val listOfAdSizeAdapter: JsonAdapter<List<RemoteConfig.AdSize>> =
        moshi.adapter(Types.newParameterizedType(
                    List::class.java,
                    RemoteConfig.AdSize::class.java,
                ), emptySet(), "sizes")

    override fun fromJson(reader: JsonReader): RemoteConfig.PositionSize {
        var position: String? = null
        var sizes: List<RemoteConfig.AdSize>? = null

        reader.beginObject()
        // Keys may come in any order: {"sizes":[],"position":"top"} yields position top with an
        // empty sizes list.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    position =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("position", "position", reader)
                1 -> sizes = listOfAdSizeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("sizes", "sizes", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is detected only here, after the whole object has been read.
        return RemoteConfig.PositionSize(
            position = position ?: throw JsonExceptions.missingProperty("position", "position", reader),
            sizes = sizes ?: throw JsonExceptions.missingProperty("sizes", "sizes", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RemoteConfig.PositionSize?,
    ) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("position")
        stringAdapter.toJson(writer, value.position)
        writer.name("sizes")
        listOfAdSizeAdapter.toJson(writer, value.sizes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.PositionSize)"
}
