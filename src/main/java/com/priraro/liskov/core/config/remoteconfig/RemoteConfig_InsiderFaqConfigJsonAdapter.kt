/*
 * Reads and writes the top-level insider FAQ object, shaped as {"pages": {...}}, and hands the
 * nested value to the adapter Moshi supplies for InsiderFaqPages. fromJson keeps only the "pages"
 * key and skips any others. It rejects an explicit null or a missing key with a JsonExceptions
 * error. toJson writes that single key back.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class RemoteConfig_InsiderFaqConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.InsiderFaqConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pages")

  private val insiderFaqPagesAdapter: JsonAdapter<RemoteConfig.InsiderFaqPages> =
      moshi.adapter(RemoteConfig.InsiderFaqPages::class.java, emptySet(), "pages")

  public override fun fromJson(reader: JsonReader): RemoteConfig.InsiderFaqConfig {
    reader.beginObject()
    var pages: RemoteConfig.InsiderFaqPages? = null
    while (reader.hasNext()) {
      // selectName returns 0 for "pages" and -1 for any name not in options; if "pages" appears
      // twice, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 ->
            pages = insiderFaqPagesAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("pages",
                "pages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after endObject, so the key may appear anywhere in the object, and its
    // absence is reported instead of a null reaching the constructor.
    if (pages == null) {
      throw JsonExceptions.missingProperty("pages", "pages", reader)
    }
    return RemoteConfig.InsiderFaqConfig(pages)
  }

  public override fun toJson(writer: JsonWriter, value: RemoteConfig.InsiderFaqConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pages")
    insiderFaqPagesAdapter.toJson(writer, value.pages)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.InsiderFaqConfig)"
}
