/*
 * Maps a PodcastOffer to and from a JSON object with the keys category and offerText, both
 * required strings. One String adapter serves both fields. fromJson records each key's value as it
 * meets it, throws on an explicit null straight away, and skips unknown keys. Once the object
 * closes it checks that both keys were seen. toJson writes both keys in the same order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class RemoteConfig_PodcastOfferJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.PodcastOffer>() {
    /**
     * Keys are matched exactly, so offerText must stay camelCase in the JSON, while the other
     * config objects here use snake_case; index 0 is category and 1 is offerText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "offerText")

    /**
     * Shared by both fields, so any change to it changes how category and offerText are parsed
     * alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "category")

    override fun fromJson(reader: JsonReader): RemoteConfig.PodcastOffer {
        var category: String? = null
        var offerText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    category =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("category", "category", reader)
                1 ->
                    offerText =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("offerText", "offerText", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Empty strings pass, but for {"category":"x"} the offerText check throws missingProperty.
        return RemoteConfig.PodcastOffer(
            category = category ?: throw JsonExceptions.missingProperty("category", "category", reader),
            offerText = offerText ?: throw JsonExceptions.missingProperty("offerText", "offerText", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RemoteConfig.PodcastOffer?,
    ) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("offerText")
        stringAdapter.toJson(writer, value.offerText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.PodcastOffer)"
}
