/*
 * Reads and writes SaveStoryItem as a JSON object with snake_case keys for Moshi. fromJson gathers
 * each field into a local and clears a mask bit for each defaulted field it sees. It then builds
 * the object with the primary constructor when source and list_id were both present. Otherwise it
 * uses Kotlin's synthetic defaults constructor, found by reflection and cached in constructorRef.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class SaveStoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<SaveStoryItem>() {
  /**
   * Indexes here must match the when branches in fromJson; selectName yields -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "timestamp",
      "content_id",
      "content_type",
      "source",
      "list_id"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "listId")

  /**
   * Volatile so a constructor cached by one thread is visible to others; racing threads may each
   * do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SaveStoryItem>? = null

  public override fun fromJson(reader: JsonReader): SaveStoryItem {
    var timestamp: String? = null
    var contentId: String? = null
    var contentType: String? = null
    var source: String? = null
    var listId: String? = null
    // A set bit tells the defaults constructor to use that parameter's default; -1 sets every bit,
    // source clears bit 3 (8) and list_id clears bit 4 (16).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timestamp = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
        1 -> contentId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentId", "content_id", reader)
        2 -> contentType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentType", "content_type", reader)
        3 -> {
          source = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("source", "source", reader)
          // source was given, so its default is not used
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit JSON null still clears the bit, so null is passed rather than the default.
          listId = nullableStringAdapter.fromJson(reader)
          // listId was given, so its default is not used
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared, so both optional keys appeared and no default is
    // needed.
    if (mask0 == 0xffffffe7.toInt()) {
      return SaveStoryItem(
          timestamp = timestamp ?: throw Util.missingProperty("timestamp",
              "timestamp", reader),
          contentId = contentId ?: throw Util.missingProperty("contentId",
              "content_id", reader),
          contentType = contentType ?: throw Util.missingProperty("contentType",
              "content_type", reader),
          source = source ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
          listId = listId
      )
    } else {
      val localConstructorRef = constructorRef
      val constructor: Constructor<SaveStoryItem> = 
          if (localConstructorRef == null) {
            // Five String parameters, then the Int mask and the marker type that tells the
            // synthetic constructor apart from the primary one.
            val newConstructor = SaveStoryItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = newConstructor
            newConstructor
          } else {
            localConstructorRef
          }
      // Example: a body with only timestamp, content_id and content_type leaves mask0 at -1, so
      // source and listId take their defaults; the trailing null fills the marker slot.
      return constructor.newInstance(
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
          contentType ?: throw Util.missingProperty("contentType", "content_type",
              reader),
          source,
          listId,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: SaveStoryItem?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    stringAdapter.toJson(writer, `value`.timestamp)
    writer.name("content_id")
    stringAdapter.toJson(writer, `value`.contentId)
    writer.name("content_type")
    stringAdapter.toJson(writer, `value`.contentType)
    writer.name("source")
    stringAdapter.toJson(writer, `value`.source)
    writer.name("list_id")
    nullableStringAdapter.toJson(writer, `value`.listId)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("SaveStoryItem").append(')')
  }
}
