/*
 * Converts JSON objects to PodcastsPageSeasonDto and back using Moshi. fromJson matches each key
 * against a fixed name table and decodes its value with a delegate adapter taken from the Moshi
 * instance at construction. It records which of the five properties appeared in a bitmask, and
 * that mask decides whether the plain constructor or a cached reflective default-argument
 * constructor builds the result. toJson writes the five properties in the same order.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions
import java.io.IOException
import java.lang.reflect.Constructor

public class PodcastsPageSeasonDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PodcastsPageSeasonDto>() {
  /**
   * Position in this table is the index selectName returns, which picks the branch in fromJson and
   * the mask bit it clears, so a new key must be appended with a matching branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "seasonNumber",
      "headline",
      "hasMoreEpisodes",
      "items"
  )

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "seasonNumber")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMoreEpisodes")

  /**
   * List elements are decoded by whatever adapter Moshi supplies for PodcastsPageItemDto, so item
   * parsing rules live there.
   */
  private val nullableListOfPodcastsPageItemDtoAdapter: JsonAdapter<List<PodcastsPageItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PodcastsPageItemDto::class.java), emptySet(), "items")

  /**
   * Caches the reflective constructor across calls; with no lock, two threads may both look it up,
   * but each stores an equivalent value, so a race only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<PodcastsPageSeasonDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PodcastsPageSeasonDto)"

  override fun fromJson(reader: JsonReader): PodcastsPageSeasonDto? {
    reader.beginObject()
    var id: String? = null
    var seasonNumber: Int? = null
    var headline: String? = null
    var hasMoreEpisodes: Boolean? = null
    var items: List<PodcastsPageItemDto>? = null
    // Starts with all 32 bits set; each property read clears its own bit, so after the loop any
    // set bit among the low five marks a key absent from the JSON.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside the option table are dropped along with their whole value, so extra
          // fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // A key present with an explicit null still clears its bit, so null is passed on rather
          // than the default; a repeated key overwrites the earlier value.
          mask = mask and 0x1.inv()
        }
        1 -> {
          seasonNumber = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          headline = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          hasMoreEpisodes = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          items = nullableListOfPodcastsPageItemDtoAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // All property bits cleared: every field was read, so the primary constructor suffices.
    if (mask == 0xffffffe0.toInt()) {
      return PodcastsPageSeasonDto(
          id = id,
          seasonNumber = seasonNumber,
          headline = headline,
          hasMoreEpisodes = hasMoreEpisodes,
          items = items
      )
    }
    // Reached when some key was missing. For example, with only id and items present, mask is -1
    // and not 0x1 and not 0x10 = 0xffffffee, leaving bits 0x2, 0x4 and 0x8 set. The parameter list
    // matches Kotlin's default-argument constructor, where each set bit makes that parameter take
    // its declared default.
    val localConstructor: Constructor<PodcastsPageSeasonDto> = this.constructorRef ?:
        PodcastsPageSeasonDto::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, List::class.java,
        Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments are the five values, then the mask, then null for the trailing marker
    // parameter.
    return localConstructor.newInstance(
        id,
        seasonNumber,
        headline,
        hasMoreEpisodes,
        items,
        mask,
        null
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PodcastsPageSeasonDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five names are written in declaration order, null properties included; whether nulls
    // reach the output follows the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("seasonNumber")
    nullableIntAdapter.toJson(writer, value_.seasonNumber)
    writer.name("headline")
    nullableStringAdapter.toJson(writer, value_.headline)
    writer.name("hasMoreEpisodes")
    nullableBooleanAdapter.toJson(writer, value_.hasMoreEpisodes)
    writer.name("items")
    nullableListOfPodcastsPageItemDtoAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
