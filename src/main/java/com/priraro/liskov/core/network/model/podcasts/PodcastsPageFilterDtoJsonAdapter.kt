/*
 * Converts JSON objects with the keys "id", "label" and "selected" into PodcastsPageFilterDto and
 * back, using Moshi. fromJson matches each key by its index in options, reads the value with a
 * nullable adapter and clears one bit in a mask for every key it sees. The mask then decides which
 * constructor builds the object: the primary one, or a reflective defaults constructor that is
 * looked up once and cached in constructorRef. toJson always writes all three names in a fixed
 * order.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class PodcastsPageFilterDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PodcastsPageFilterDto>() {
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PodcastsPageFilterDto").append(')')
  }

  /**
   * selectName returns the position in this list, so cases 0, 1 and 2 in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "label",
      "selected",
  )

  /**
   * One adapter reads both id and label; a JSON null becomes a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; if two threads race,
   * the lookup is only repeated.
   */
  @Volatile
  private var constructorRef: Constructor<PodcastsPageFilterDto>? = null

  public override fun fromJson(reader: JsonReader): PodcastsPageFilterDto {
    var id: String? = null
    var label: String? = null
    var selected: Boolean? = null
    // Each cleared bit marks a parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          selected = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra server fields do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 has every bit set except the low three, which is the result once id, label and selected
    // have all been seen, even if their values were null.
    if (mask0 == -8) {
      // All parameters were read, so the primary constructor can be used directly
      return PodcastsPageFilterDto(
          id = id,
          label = label,
          selected = selected,
      )
    } else {
      // Some parameters were missing: use the synthetic defaults constructor
      val localConstructor: Constructor<PodcastsPageFilterDto> = this.constructorRef
          ?: PodcastsPageFilterDto::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      // mask0 tells the defaults constructor which parameters to replace with their declared
      // defaults, and the trailing null fills the marker slot; for example, JSON holding only "id"
      // leaves mask -2.
      return localConstructor.newInstance(
          id,
          label,
          selected,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PodcastsPageFilterDto?) {
    // A null value is rejected here; the wrapper named in the message is what writes a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }
}
