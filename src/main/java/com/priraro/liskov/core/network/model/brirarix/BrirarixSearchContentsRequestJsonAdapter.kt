/*
 * Converts BrirarixSearchContentsRequest to and from JSON while keeping the Kotlin default of an
 * empty list for each of its four fields. fromJson reads keys in any order, rejects explicit
 * nulls, and records the fields it saw in a bitmask. When all four fields are present, it calls
 * the constructor directly. Otherwise it passes the mask to the synthetic defaults constructor,
 * which is looked up by reflection once and then cached, so the class fills in the missing lists.
 * toJson always writes all four keys.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BrirarixSearchContentsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrirarixSearchContentsRequest>() {
  /**
   * This order sets the selectName indexes 0 to 3, which match the when branches and the mask bits
   * 1, 2, 4 and 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articles", "podcasts", "videos", "twibs")

  /**
   * A single adapter serves all four fields because they share the type List<String>.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "articles")

  @Volatile
  private var constructorRef: Constructor<BrirarixSearchContentsRequest>? = null

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BrirarixSearchContentsRequest").append(')') }

  public override fun fromJson(reader: JsonReader): BrirarixSearchContentsRequest {
    var articles: List<String>? = null
    var podcasts: List<String>? = null
    var videos: List<String>? = null
    var twibs: List<String>? = null
    // The mask starts with every bit set, and each field read clears its own bit. A bit that is
    // still set marks a parameter whose default must be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          articles = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles", "articles", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          podcasts = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("podcasts", "podcasts", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          videos = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videos", "videos", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          twibs = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twibs", "twibs", reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff0 only when all four low bits are cleared. For example, a body with
    // only "articles" and "videos" leaves 0xfffffffa, with bits 2 and 8 still set, so podcasts and
    // twibs get their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BrirarixSearchContentsRequest(
          articles = articles as List<String>,
          podcasts = podcasts as List<String>,
          videos = videos as List<String>,
          twibs = twibs as List<String>
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    var localConstructor = this.constructorRef
    if (localConstructor == null) {
      // The lookup signature is the four list parameters, then the int mask, then the marker type
      // that identifies the synthetic constructor.
      localConstructor = BrirarixSearchContentsRequest::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    }
    // Fields that were not read are still null here. The mask tells the constructor to replace
    // them with defaults, and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        articles,
        podcasts,
        videos,
        twibs,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: BrirarixSearchContentsRequest?) {
    // Null values are refused here; write them through a nullSafe() wrapper instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articles")
    listOfStringAdapter.toJson(writer, value.articles)
    writer.name("podcasts")
    listOfStringAdapter.toJson(writer, value.podcasts)
    writer.name("videos")
    listOfStringAdapter.toJson(writer, value.videos)
    writer.name("twibs")
    listOfStringAdapter.toJson(writer, value.twibs)
    writer.endObject()
  }
}
