/*
 * Converts the FeaturedPodcast remote-config object to and from a JSON object whose six string
 * keys match its property names. One String adapter, obtained from Moshi in the constructor, reads
 * and writes every field. fromJson gathers values into nullable locals while scanning keys in any
 * order. It builds the object only after the closing brace, so every key must appear with a
 * non-null value. toJson always writes all six keys in a fixed order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

/** GeneratedJsonAdapter for [RemoteConfig.FeaturedPodcast] */
public class RemoteConfig_FeaturedPodcastJsonAdapter : JsonAdapter<RemoteConfig.FeaturedPodcast> {
  /**
   * Key order here fixes the indices selectName returns: 0 for podcastId through 5 for image, and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "podcastId",
      "episodeId",
      "promoHeadline",
      "title",
      "description",
      "image",
  )

  private val stringAdapter: JsonAdapter<String>

  public constructor(moshi: Moshi) {
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "podcastId")
  }

  public override fun fromJson(reader: JsonReader): RemoteConfig.FeaturedPodcast {
    reader.beginObject()
    var podcastId: String? = null
    var episodeId: String? = null
    var promoHeadline: String? = null
    var title: String? = null
    var description: String? = null
    var image: String? = null
    // A repeated key overwrites the earlier value, so {"title":"a","title":"b"} yields title "b".
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with the property and JSON names, before the
        // missing-key check is reached.
        0 -> podcastId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("podcastId",
            "podcastId", reader)
        1 -> episodeId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("episodeId",
            "episodeId", reader)
        2 -> promoHeadline = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("promoHeadline",
            "promoHeadline", reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title", "title",
            reader)
        4 -> description = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("description",
            "description", reader)
        5 -> image = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("image", "image", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in declaration order, so an object missing both title and image
    // fails on title; the whole object has already been consumed by then.
    return RemoteConfig.FeaturedPodcast(
        podcastId = podcastId ?: throw JsonExceptions.missingProperty("podcastId", "podcastId", reader),
        episodeId = episodeId ?: throw JsonExceptions.missingProperty("episodeId", "episodeId", reader),
        promoHeadline = promoHeadline ?: throw JsonExceptions.missingProperty("promoHeadline", "promoHeadline",
            reader),
        title = title ?: throw JsonExceptions.missingProperty("title", "title", reader),
        description = description ?: throw JsonExceptions.missingProperty("description", "description", reader),
        image = image ?: throw JsonExceptions.missingProperty("image", "image", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteConfig.FeaturedPodcast?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is non-null, so each value goes straight to the String adapter and no key is
    // ever omitted.
    writer.beginObject()
    writer.name("podcastId")
    stringAdapter.toJson(writer, value_.podcastId)
    writer.name("episodeId")
    stringAdapter.toJson(writer, value_.episodeId)
    writer.name("promoHeadline")
    stringAdapter.toJson(writer, value_.promoHeadline)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.FeaturedPodcast)"
}
