/*
 * Converts one FAQ entry, {"question": "...", "answer": "..."}, to and from InsiderFaqItem.
 * fromJson collects both keys in any order and skips unknown ones. Both keys must be present and
 * non-null before the item is built. toJson always writes question first, then answer.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class RemoteConfig_InsiderFaqItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.InsiderFaqItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("question", "answer")

  /**
   * A single String adapter serves both fields because they share the same type.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "question")

  public override fun fromJson(reader: JsonReader): RemoteConfig.InsiderFaqItem {
    reader.beginObject()
    var question: String? = null
    var answer: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            question = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("question",
                "question", reader)
        1 ->
            answer = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("answer",
                "answer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Question is checked before answer, so an object lacking both reports the missing question
    // first; for example, {"answer": "Yes"} fails here with missingProperty("question", ...).
    if (question == null) {
      throw JsonExceptions.missingProperty("question", "question", reader)
    }
    if (answer == null) {
      throw JsonExceptions.missingProperty("answer", "answer", reader)
    }
    return RemoteConfig.InsiderFaqItem(question, answer)
  }

  public override fun toJson(writer: JsonWriter, value: RemoteConfig.InsiderFaqItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.name("answer")
    stringAdapter.toJson(writer, value.answer)
    writer.endObject()
  }

  /**
   * The capacity argument, 49, equals the character count of the text passed with it.
   */
  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.InsiderFaqItem)"
}
