/*
 * Converts RemoteConfig.AdFormatIdConfig to and from a JSON object with one required key,
 * adFormatId, which holds a list of strings. The list adapter comes from the supplied Moshi
 * instance at construction. Reading skips unknown keys and throws if adFormatId is null or absent,
 * while writing always emits the single key.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class RemoteConfig_AdFormatIdConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.AdFormatIdConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adFormatId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "adFormatId")

    override fun fromJson(reader: JsonReader): RemoteConfig.AdFormatIdConfig {
        var adFormatId: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for adFormatId and -1 for any other name; a repeated adFormatId
            // keeps the last list read.
            when (reader.selectName(options)) {
                0 -> {
                    adFormatId = listOfStringAdapter.fromJson(reader)
                    if (adFormatId == null) {
                        throw unexpectedNull("adFormatId", "adFormatId", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked after the object closes, so {} fails with a missing-property error
        // rather than partway through the read.
        return RemoteConfig.AdFormatIdConfig(adFormatId = adFormatId ?: throw missingProperty("adFormatId", "adFormatId", reader))
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfig.AdFormatIdConfig?) {
        if (value == null) {
            // Null input is rejected; wrap this adapter with nullSafe() to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adFormatId")
        listOfStringAdapter.toJson(writer, value.adFormatId)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.AdFormatIdConfig").append(')')
    }
}
