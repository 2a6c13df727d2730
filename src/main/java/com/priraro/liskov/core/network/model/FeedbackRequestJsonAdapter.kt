/*
 * Converts FeedbackRequest to and from a JSON object whose five keys all hold strings, passing
 * every value through a single String adapter taken from Moshi. fromJson stores each value in a
 * nullable local as its key turns up, in any order, and ignores unrecognized keys. It then
 * requires all five before building the request. toJson refuses a null value and writes the keys
 * in declaration order.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

internal class FeedbackRequestJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<FeedbackRequest>() {

    private val options = JsonReader.Options.of("feature", "prompt", "flag", "response", "text")

    /**
     * Shared by all five fields, since each one is a plain String.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "feature")

    override fun fromJson(reader: JsonReader): FeedbackRequest {
      var feature: String? = null
      var prompt: String? = null
      var flag: String? = null
      var response: String? = null
      var text: String? = null

      reader.beginObject()

      while (reader.hasNext()) {
        // selectName returns 0 to 4 for feature through text. Any other key returns -1 and is
        // skipped together with its value, so extra fields do not break parsing.
        when (reader.selectName(options)) {
          -1 -> {

            reader.skipName()
            reader.skipValue()
          }
          0 -> feature = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "feature", "feature", reader)

          1 -> prompt = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "prompt", "prompt", reader)

          2 -> flag = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "flag", "flag", reader)

          3 -> response = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "response", "response", reader)

          4 -> text = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "text", "text", reader)

        }
      }
      reader.endObject()

      // The checks go from feature to text, so if both prompt and text are absent the exception
      // names prompt. A key sent as JSON null fails earlier with unexpectedNull rather than here.
      if (feature == null) {
        val exception = JsonExceptions.missingProperty("feature", "feature", reader)
        throw exception
      }
      if (prompt == null) {
        val exception = JsonExceptions.missingProperty("prompt", "prompt", reader)
        throw exception
      }
      if (flag == null) {
        val exception = JsonExceptions.missingProperty("flag", "flag", reader)
        throw exception
      }
      if (response == null) {
        val exception = JsonExceptions.missingProperty("response", "response", reader)
        throw exception
      }
      if (text == null) {
        val exception = JsonExceptions.missingProperty("text", "text", reader)
        throw exception
      }

      return FeedbackRequest(feature, prompt, flag, response, text)
    }

    /**
     * A null value throws instead of being written as JSON null; wrapping the adapter with
     * nullSafe() makes it write null.
     */
    override fun toJson(writer: JsonWriter, value_: FeedbackRequest?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("feature")
      stringAdapter.toJson(writer, value_.feature)

      writer.name("prompt")
      stringAdapter.toJson(writer, value_.prompt)

      writer.name("flag")
      stringAdapter.toJson(writer, value_.flag)

      writer.name("response")
      stringAdapter.toJson(writer, value_.response)

      writer.name("text")
      stringAdapter.toJson(writer, value_.text)

      writer.endObject()
    }

    /**
     * The capacity 37 matches the length of the returned string, 20 + 1 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter")
        append('(')
        append("FeedbackRequest")
        append(')')
      }
  }
