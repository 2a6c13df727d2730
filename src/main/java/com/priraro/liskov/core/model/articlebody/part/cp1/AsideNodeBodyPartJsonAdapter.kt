/*
 * Converts AsideNodeBodyPart to and from a JSON object with the keys type, hasLink, textParts and
 * components. fromJson fills one nullable local per key in whatever order the keys arrive and
 * builds the object only after endObject. A key present with null fails at once, and a missing key
 * fails at the end. The two list adapters pass each element to whatever adapter the given Moshi
 * returns for TextPart and ArticleBodyPart, so nested components are decoded through that adapter.
 * toJson writes the keys in a fixed order.
 */
package com.priraro.liskov.core.model.articlebody.part.cp1

import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class AsideNodeBodyPartJsonAdapter(moshi: Moshi) : JsonAdapter<AsideNodeBodyPart>() {
  /**
   * selectName returns indices 0 to 3 in this order, and they must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("type", "hasLink", "textParts", "components")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Boolean::class.javaPrimitiveType is never null for Boolean, so the !! cannot throw here.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasLink")

  private val listOfTextPartAdapter: JsonAdapter<List<TextPart>> = moshi.adapter(Types.newParameterizedType(
      List::class.java,
      TextPart::class.java,
    ), emptySet(), "textParts")

  /**
   * The element type is the ArticleBodyPart interface, so how each component decodes depends on
   * the adapter moshi returns for that interface.
   */
  private val listOfArticleBodyPartAdapter: JsonAdapter<List<ArticleBodyPart>> = moshi.adapter(Types.newParameterizedType(
      List::class.java,
      ArticleBodyPart::class.java,
    ), emptySet(), "components")

  override fun fromJson(reader: JsonReader): AsideNodeBodyPart {
    var type: String? = null
    // hasLink is kept as Boolean? so that an absent key can be told apart from a false value.
    var hasLink: Boolean? = null
    var textParts: List<TextPart>? = null
    var components: List<ArticleBodyPart>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "type",
              "type",
              reader,
            )
        }

        1 -> {
          hasLink = booleanAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "hasLink",
              "hasLink",
              reader,
            )
        }

        2 -> {
          textParts = listOfTextPartAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "textParts",
              "textParts",
              reader,
            )
        }

        3 -> {
          components = listOfArticleBodyPartAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "components",
              "components",
              reader,
            )
        }

        -1 -> {
          // Unknown keys give -1 and are skipped, both name and value, so extra fields do not fail
          // the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AsideNodeBodyPart(
      type ?: throw JsonExceptions.missingProperty("type", "type", reader),
      hasLink ?: throw JsonExceptions.missingProperty("hasLink", "hasLink", reader),
      textParts ?: throw JsonExceptions.missingProperty("textParts", "textParts", reader),
      components ?: throw JsonExceptions.missingProperty("components", "components", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: AsideNodeBodyPart?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("hasLink")
    // Writes the hasLink value, followed by the name of the next field
    booleanAdapter.toJson(writer, value_.hasLink)
    writer.name("textParts")
    // No name call comes before this, because writeBooleanField has already written the textParts
    // name, and adding one would write the name twice.
    listOfTextPartAdapter.toJson(writer, value_.textParts)
    writer.name("components")
    listOfArticleBodyPartAdapter.toJson(writer, value_.components)
    writer.endObject()
  }

  /**
   * 39 is the character count of the text passed with it.
   */
  override fun toString(): String = "GeneratedJsonAdapter(AsideNodeBodyPart)"
}
