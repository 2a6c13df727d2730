/*
 * Reads and writes the single required bookmark object of ForYouApiUserMetadata, handing its
 * contents to a ForYouApiBookmark adapter obtained from Moshi.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class ForYouApiUserMetadataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouApiUserMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bookmark")

  private val forYouApiBookmarkAdapter: JsonAdapter<ForYouApiBookmark?> = moshi.adapter(ForYouApiBookmark::class.java, emptySet(), "bookmark")

  override fun fromJson(reader: JsonReader): ForYouApiUserMetadata {
    reader.beginObject()
    var bookmark: ForYouApiBookmark? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null bookmark throws at once, naming both the Kotlin property and the JSON
          // key.
          bookmark = forYouApiBookmarkAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookmark", "bookmark", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, bookmark is still null here and missingProperty is thrown, so a
    // returned object always carries a bookmark.
    return ForYouApiUserMetadata(bookmark = bookmark ?: throw JsonExceptions.missingProperty("bookmark", "bookmark", reader),
    ) }

  override fun toString(): String = "GeneratedJsonAdapter(ForYouApiUserMetadata)"

  override fun toJson(
    writer: JsonWriter,
    value_: ForYouApiUserMetadata?,
  ) {
    // A null value throws, so toJson never writes JSON null for this type.
    if (value_ == null) {
     throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    writer.beginObject()
    writer.name("bookmark")
    forYouApiBookmarkAdapter.toJson(writer, value_.bookmark)
    writer.endObject()
  }
}
