/*
 * Reads and writes a PlayerConfigGroup as a JSON object with the single key "audio", handing the
 * nested value to the PlayerConfig adapter obtained from Moshi at construction. Reading keeps the
 * last "audio" value seen and skips every other key; writing emits just that one key.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress("NULLABLE_PROPERTY_TYPE")
public class RemoteConfig_PlayerConfigGroupJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.PlayerConfigGroup>() {
    /**
     * selectName returns 0 for "audio" and -1 for any other name, which drives the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audio")

    private val playerConfigAdapter: JsonAdapter<RemoteConfig.PlayerConfig> =
        moshi.adapter(RemoteConfig.PlayerConfig::class.java, emptySet(), "audio")

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): RemoteConfig.PlayerConfigGroup {
        var playerConfig: RemoteConfig.PlayerConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "audio" fails here with unexpectedNull, and a repeated key
                // overwrites the earlier value.
                0 -> playerConfig = playerConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audio", "audio", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName leaves the value unread, so skipValue must follow or the next
                    // hasNext/selectName would land on a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "audio" never appeared, playerConfig is still null and missingProperty is thrown, so
        // a returned group always holds a config.
        return RemoteConfig.PlayerConfigGroup(
            audio = playerConfig ?: throw Util.missingProperty("audio", "audio", reader)
        )
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value: RemoteConfig.PlayerConfigGroup?) {
        // Null is rejected rather than written; callers that need nulls must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audio")
        playerConfigAdapter.toJson(writer, value.audio)
        writer.endObject()
    }

    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.PlayerConfigGroup")
        append(')')
    }
}
