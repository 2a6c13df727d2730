/*
 * Maps a FAQ page, {"questions": [ ... ]}, to InsiderFaqPage and back. The single field is a JSON
 * array handled by a List adapter, so each element is converted by whatever adapter Moshi holds
 * for InsiderFaqItem. An empty array is accepted and yields an empty list. Only a null or absent
 * "questions" is rejected.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_InsiderFaqPageJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.InsiderFaqPage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("questions")

  /**
   * The element type is given as a parameterized Type because List::class.java alone would lose
   * InsiderFaqItem to erasure.
   */
  private val listOfInsiderFaqItemAdapter:
      JsonAdapter<List<RemoteConfig.InsiderFaqItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RemoteConfig.InsiderFaqItem::class.java), emptySet(), "questions")

  public override fun fromJson(reader: JsonReader): RemoteConfig.InsiderFaqPage {
    reader.beginObject()
    var questions: List<RemoteConfig.InsiderFaqItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            questions = listOfInsiderFaqItemAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                "questions", "questions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (questions == null) {
      throw JsonExceptions.missingProperty("questions", "questions", reader)
    }
    return RemoteConfig.InsiderFaqPage(questions)
  }

  public override fun toJson(writer: JsonWriter, value: RemoteConfig.InsiderFaqPage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questions")
    // The whole list is written as one JSON array under "questions", with its elements in list
    // order.
    listOfInsiderFaqItemAdapter.toJson(writer, value.questions)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.InsiderFaqPage)"
}
