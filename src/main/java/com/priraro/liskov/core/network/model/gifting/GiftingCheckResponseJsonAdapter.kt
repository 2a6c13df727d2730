/*
 * Converts GiftingCheckResponse to and from a JSON object with four required keys. fromJson
 * collects each value into a nullable local, so keys may arrive in any order. It throws at once
 * when a value is explicit JSON null, and after the object closes it throws when any key never
 * appeared. One int adapter serves all three integer properties. toJson writes the keys in
 * declaration order through helper functions.
 */
package com.priraro.liskov.core.network.model.gifting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class GiftingCheckResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftingCheckResponse>() {
  /**
   * The position of each name is the index selectName returns, so reordering this list means
   * reordering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("canGift", "daysTillNextGift",
      "totalGiftsAllowed", "giftsRemaining")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "canGift")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "daysTillNextGift")

  override fun fromJson(reader: JsonReader): GiftingCheckResponse {
    // Each local stays null until its key is read, and a null after the loop means the key was
    // missing.
    var canGift: Boolean? = null
    var daysTillNextGift: Int? = null
    var totalGiftsAllowed: Int? = null
    var giftsRemaining: Int? = null
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> canGift = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("canGift", "canGift", reader)
        1 -> daysTillNextGift = intAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull("daysTillNextGift", "daysTillNextGift", reader)
        2 -> totalGiftsAllowed = intAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull("totalGiftsAllowed", "totalGiftsAllowed", reader)
        3 -> giftsRemaining = intAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull("giftsRemaining", "giftsRemaining", reader)
        -1 -> {
          // Extra keys in the response are consumed and ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so if both daysTillNextGift and giftsRemaining are
    // missing, the error names daysTillNextGift.
    return GiftingCheckResponse(
      canGift = canGift ?: throw JsonExceptions.missingProperty("canGift", "canGift", reader),
      daysTillNextGift = daysTillNextGift ?: throw JsonExceptions.missingProperty("daysTillNextGift", "daysTillNextGift",
          reader),
      totalGiftsAllowed = totalGiftsAllowed ?: throw JsonExceptions.missingProperty("totalGiftsAllowed", "totalGiftsAllowed",
          reader),
      giftsRemaining = giftsRemaining ?: throw JsonExceptions.missingProperty("giftsRemaining", "giftsRemaining", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GiftingCheckResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canGift")
    // Each helper receives the current value, the adapter and the writer, plus the name of the
    // following key. The final writeIntEnd takes no name.
    this.booleanAdapter.toJson(writer, value_.canGift)
    writer.name("daysTillNextGift")
    this.intAdapter.toJson(writer, value_.daysTillNextGift)
    writer.name("totalGiftsAllowed")
    this.intAdapter.toJson(writer, value_.totalGiftsAllowed)
    writer.name("giftsRemaining")
    this.intAdapter.toJson(writer, value_.giftsRemaining)
    writer.endObject()
  }

  /**
   * 42 is the length of the 42-character name string.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(GiftingCheckResponse)"
}
