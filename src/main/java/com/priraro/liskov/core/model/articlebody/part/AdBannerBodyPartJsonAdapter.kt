/*
 * Reads and writes AdBannerBodyPart as JSON. Only type is a constructor parameter, so fromJson
 * first collects every field into a temporary. It then builds the object from type and assigns the
 * mutable properties afterwards, keeping the class defaults for any name that was absent. toJson
 * always writes all six names.
 */
package com.priraro.liskov.core.model.articlebody.part

import ads.AdResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AdBannerBodyPartJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdBannerBodyPart>() {
  /**
   * The position of each name is the index that selectName returns to the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "advertisement",
      "adPosition",
      "reservedHeight",
      "gen2SlotKey",
      "isInterscrollerFallback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableAdResponseAdapter: JsonAdapter<AdResponse?> =
      moshi.adapter(AdResponse::class.java, emptySet(), "advertisement")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adPosition")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isInterscrollerFallback")

  public override fun fromJson(reader: JsonReader): AdBannerBodyPart {
    var arg0: String? = null
    var advertisement1: AdResponse? = null
    var tempArg2: Int? = null
    var tempArg3: Int? = null
    var tempArg4: String? = null
    var tempArg5: Boolean? = null
    // A separate flag is needed because advertisement may be null: the flag records that the name
    // was present, so an explicit null is applied, while an absent name leaves the property
    // untouched.
    var useAdvertisement1 = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected for every field except advertisement.
        0 -> arg0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        1 -> {
          advertisement1 = nullableAdResponseAdapter.fromJson(reader)
          useAdvertisement1 = true
        }
        2 -> tempArg2 = intAdapter.fromJson(reader) ?: throw unexpectedNull("adPosition",
            "adPosition", reader)
        3 -> tempArg3 = intAdapter.fromJson(reader) ?: throw unexpectedNull("reservedHeight",
            "reservedHeight", reader)
        4 -> tempArg4 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("gen2SlotKey",
            "gen2SlotKey", reader)
        5 -> tempArg5 = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
            "isInterscrollerFallback", "isInterscrollerFallback", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing type only fails here, after the whole object has been consumed.
    val result = AdBannerBodyPart(
          type = arg0
            ?: throw missingProperty("type", "type", reader)
          )
    if (useAdvertisement1) {
      result.advertisement = advertisement1
    }
    // A null temporary means the name never appeared, so the class default stays. For example,
    // {"type":"x","adPosition":3} gives adPosition 3 and reservedHeight 0.
    result.adPosition = tempArg2 ?: result.adPosition
    result.reservedHeight = tempArg3 ?: result.reservedHeight
    result.gen2SlotKey = tempArg4 ?: result.gen2SlotKey
    result.isInterscrollerFallback = tempArg5 ?: result.isInterscrollerFallback
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: AdBannerBodyPart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("advertisement")
    nullableAdResponseAdapter.toJson(writer, value_.advertisement)
    writer.name("adPosition")
    // Writes the int value, then the next field's name.
    intAdapter.toJson(writer, value_.adPosition)
    writer.name("reservedHeight")
    // This call writes reservedHeight and then the gen2SlotKey name, which is why the next line
    // writes only a value.
    intAdapter.toJson(writer, value_.reservedHeight)
    writer.name("gen2SlotKey")
    stringAdapter.toJson(writer, value_.gen2SlotKey)
    writer.name("isInterscrollerFallback")
    booleanAdapter.toJson(writer, value_.isInterscrollerFallback)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(AdBannerBodyPart)"
}
