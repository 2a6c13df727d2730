/*
 * Converts ForYouApiVideo to and from JSON with Moshi. fromJson matches each key against a fixed
 * option list, decodes the value through one of four nullable delegate adapters, and clears one
 * bit of a mask for each key seen. The mask then picks either the primary constructor or a cached
 * reflective constructor that fills in defaults. toJson writes all sixteen properties back under
 * the same names. Option indexes, mask bits and constructor parameter order all follow the data
 * class's property order and must change together.
 */
package com.priraro.liskov.core.network.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class ForYouApiVideoJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiVideo>() {
  /**
   * Index i in this list is both the when-branch number in fromJson and the bit 1 shl i cleared in
   * the mask; for example, "manifest_url_ttl" is index 11 and clears 0x800.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "name", "description",
      "long_description", "duration", "poster", "thumbnail", "tags", "account_id", "reference_id",
      "manifest_url_ttl", "is_live", "content_type", "published_at", "url")

  /**
   * One delegate serves all eleven String properties; the "id" argument only names the property
   * Moshi reports in errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Long, so a JSON null decodes to null rather than failing as
   * a primitive would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "duration")

  /**
   * Built as a parameterized List<String> type so that each element is decoded as a String.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLive")

  // Cached synthetic constructor that fills in defaults for absent fields
  @Volatile
  private var constructorRef: Constructor<ForYouApiVideo>? = null

  /**
   * The capacity of 36 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 14
   * for the class name and 1 for ")".
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ForYouApiVideo").append(')') }

  /**
   * Each key that is present is stored in its local variable, and the matching mask bit is
   * cleared. A repeated key overwrites the earlier value, and an explicit null still counts as
   * present.
   */
  public override fun fromJson(reader: JsonReader): ForYouApiVideo? {
    var id: String? = null
    var key: String? = null
    var name: String? = null
    var description: String? = null
    var longDescription: String? = null
    var duration: Long? = null
    var poster: String? = null
    var thumbnail: String? = null
    var tags: List<String>? = null
    var accountId: String? = null
    var referenceId: String? = null
    var manifestUrlTtl: Long? = null
    var isLive: Boolean? = null
    var contentType: String? = null
    var publishedAt: String? = null
    var url: String? = null
    // -1 starts with every bit set, meaning "use the default" for every property until its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name that is not in the list.
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // key
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // longDescription
          longDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // duration
          duration = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // poster
          poster = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // thumbnail
          thumbnail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          // tags
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          // accountId
          accountId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          // referenceId
          referenceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          // manifestUrlTtl
          manifestUrlTtl = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          // isLive
          isLive = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          // contentType
          contentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          // publishedAt
          publishedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          // url
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader positioned for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low 16 bits are ever cleared, so 0xFFFF0000 means all sixteen keys were seen and
    // every value can go straight to the primary constructor. If only "id" and "name" arrive, the
    // mask is 0xFFFFFFFA and the default-filling path is taken instead.
    if (mask0 == 0xFFFF0000.toInt()) {
      return ForYouApiVideo(
          id = id,
          key = key,
          name = name,
          description = description,
          longDescription = longDescription,
          duration = duration,
          poster = poster,
          thumbnail = thumbnail,
          tags = tags,
          accountId = accountId,
          referenceId = referenceId,
          manifestUrlTtl = manifestUrlTtl,
          isLive = isLive,
          contentType = contentType,
          publishedAt = publishedAt,
          url = url
      )
    }
    // Kotlin's default-argument constructor takes the sixteen properties in declaration order,
    // then the Int mask and a DefaultConstructorMarker. The lookup runs once, and @Volatile on the
    // cache makes the stored reference visible to other threads.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ForYouApiVideo> = this.constructorRef ?: ForYouApiVideo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
        String::class.java, List::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
        Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
    }
    // A set bit in mask0 tells the constructor to ignore the passed value and use that property's
    // default. The trailing null fills the marker slot.
    val localInstance = localConstructor.newInstance(
        id,
        key,
        name,
        description,
        longDescription,
        duration,
        poster,
        thumbnail,
        tags,
        accountId,
        referenceId,
        manifestUrlTtl,
        isLive,
        contentType,
        publishedAt,
        url,
        mask0,
        /* DefaultConstructorMarker */ null
    )
    return localInstance
  }

  /**
   * Every property is written, including nulls; whether a name with a null value appears in the
   * output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ForYouApiVideo?) {
      if (value_ == null) {
        // Rejecting null here, rather than writing a JSON null, leaves null handling to a
        // nullSafe() wrapper.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id").also {
          nullableStringAdapter.toJson(writer, value_.id) }
      writer.name("key").also {
          nullableStringAdapter.toJson(writer, value_.key) }
      writer.name("name").also {
          nullableStringAdapter.toJson(writer, value_.name) }
      writer.name("description").also {
          nullableStringAdapter.toJson(writer, value_.description) }
      writer.name("long_description").also {
          nullableStringAdapter.toJson(writer, value_.longDescription) }
      writer.name("duration").also {
          nullableLongAdapter.toJson(writer, value_.duration) }
      writer.name("poster").also {
          nullableStringAdapter.toJson(writer, value_.poster) }
      writer.name("thumbnail").also {
          nullableStringAdapter.toJson(writer, value_.thumbnail) }
      writer.name("tags").also {
          nullableListOfStringAdapter.toJson(writer, value_.tags) }
      writer.name("account_id").also {
          nullableStringAdapter.toJson(writer, value_.accountId) }
      writer.name("reference_id").also {
          nullableStringAdapter.toJson(writer, value_.referenceId) }
      writer.name("manifest_url_ttl").also {
          nullableLongAdapter.toJson(writer, value_.manifestUrlTtl) }
      writer.name("is_live").also {
          nullableBooleanAdapter.toJson(writer, value_.isLive) }
      writer.name("content_type").also {
          nullableStringAdapter.toJson(writer, value_.contentType) }
      writer.name("published_at").also {
          nullableStringAdapter.toJson(writer, value_.publishedAt) }
      writer.name("url").also {
          nullableStringAdapter.toJson(writer, value_.url) }
      // The key order here follows the class declaration, not the option list, though the two
      // happen to match.
      writer.endObject()
    }
}
