/*
 * Converts RemoteConfig.TopicsAdsPreloadingConfig to and from JSON for Moshi. Both integer keys
 * are required: fromJson collects them in any order into nullable locals and builds the object
 * with the primary constructor only after the whole object has been read. No default mask or
 * reflective constructor is involved. toJson writes both keys through the one shared int adapter.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class RemoteConfig_TopicsAdsPreloadingConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfig.TopicsAdsPreloadingConfig>() {
    private val options = JsonReader.Options.of("on_first_load", "on_scroll_addition")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "onFirstLoad")

    override fun fromJson(reader: JsonReader): RemoteConfig.TopicsAdsPreloadingConfig {
        // Null here means the key has not been seen yet. After endObject, a local that is still
        // null raises missingProperty for its key, while an explicit JSON null is caught earlier
        // by unexpectedNull.
        var onFirstLoad: Int? = null
        var onScrollAddition: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the key appears twice, the later value wins.
                    onFirstLoad = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("onFirstLoad", "on_first_load", reader)
                }
                1 -> {
                    onScrollAddition = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("onScrollAddition", "on_scroll_addition", reader)
                }
            }
        }
        reader.endObject()
        return RemoteConfig.TopicsAdsPreloadingConfig(
            onFirstLoad = onFirstLoad ?: throw JsonExceptions.missingProperty("onFirstLoad", "on_first_load", reader),
            onScrollAddition = onScrollAddition ?: throw JsonExceptions.missingProperty("onScrollAddition", "on_scroll_addition", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.TopicsAdsPreloadingConfig?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("on_first_load")
        // The key passed in belongs to the next field, and writeIntEnd makes the final write for
        // this object.
        intAdapter.toJson(writer, value.onFirstLoad)
        writer.name("on_scroll_addition")
        intAdapter.toJson(writer, value.onScrollAddition)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.TopicsAdsPreloadingConfig)"
}
