/*
 * Reads and writes ImageBodyPartJson with Moshi's streaming reader and writer, handing each field
 * to a per-type adapter taken from the Moshi instance. fromJson matches keys by index against a
 * prebuilt name table, collects values in locals, and records in a bit mask which parameters that
 * have defaults were supplied. It then calls the primary constructor directly, or calls the
 * defaults-aware constructor through reflection when a default must apply. toJson writes all
 * eleven properties in a fixed order.
 */
package com.priraro.liskov.core.data.common.serialization.moshi

import com.priraro.liskov.core.data.common.serialization.moshi.ImageBodyPartMoshiAdapter.ImageBodyPartJson
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ImageBodyPartMoshiAdapter_ImageBodyPartJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageBodyPartJson>() {
  /**
   * The index of each name here is the case number in fromJson's when, so reordering this list
   * breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "credit", "width", "height",
      "ratio", "mode", "source", "imageType", "imageCreditType", "caption")

  /**
   * One adapter serves every property of the same type; the last argument is the property name
   * used in lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "width")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "ratio")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageType")

  private val nullableImageCreditTypeAdapter: JsonAdapter<ImageCreditType?> =
      moshi.adapter(ImageCreditType::class.java, emptySet(), "imageCreditType")

  private val nullableTextBodyPartAdapter: JsonAdapter<TextBodyPart?> =
      moshi.adapter(TextBodyPart::class.java, emptySet(), "caption")

  @Volatile
  private var constructorRef: Constructor<ImageBodyPartJson>? = null

  override fun fromJson(reader: JsonReader): ImageBodyPartJson {
    try {
      reader.beginObject()
      // All bits start set; bit 8 stands for imageType and bit 9 for imageCreditType, matching
      // their parameter positions, and a cleared bit means the value was present in the JSON.
      var _mask = -1
      var type: String? = null
      var url: String? = null
      var credit: String? = null
      var width: Int? = null
      var height: Int? = null
      var ratio: Float? = null
      var mode: String? = null
      var source: String? = null
      var imageType: String? = null
      var imageCreditType: ImageCreditType? = null
      var caption: TextBodyPart? = null
      while (reader.hasNext()) {
        // selectName returns -1 for a key not in options, and that key and its value are skipped.
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // An explicit JSON null for a non-null property throws here, while an absent key is
            // caught later by missingProperty.
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          }
          1 -> {
            url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                reader)
          }
          2 -> {
            credit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credit", "credit",
                reader)
          }
          3 -> {
            width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                reader)
          }
          4 -> {
            height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
                reader)
          }
          5 -> {
            ratio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio", "ratio",
                reader)
          }
          6 -> {
            mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
                reader)
          }
          7 -> {
            source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
                reader)
          }
          8 -> {
            imageType = nullableStringAdapter.fromJson(reader)
            // Clearing bit 8 records that imageType was supplied, even if its value was null.
            _mask = _mask and 0xfffffeff.toInt()
          }
          9 -> {
            imageCreditType = nullableImageCreditTypeAdapter.fromJson(reader)
            _mask = _mask and 0xfffffdff.toInt()
          }
          10 -> {
            // caption has no default, so it gets no mask bit; if absent it simply stays null.
            caption = nullableTextBodyPartAdapter.fromJson(reader)
          }
        }
      }
      reader.endObject()
      // Worked case: with both keys present, -1 and 0xfffffeff and 0xfffffdff gives 0xfffffcff, so
      // no default is needed. With only imageCreditType present, the mask is 0xfffffdff and the
      // reflective path runs.
      if (_mask == 0xfffffcff.toInt()) {
        return ImageBodyPartJson(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          credit = credit ?: throw Util.missingProperty("credit", "credit", reader),
          width = width ?: throw Util.missingProperty("width", "width", reader),
          height = height ?: throw Util.missingProperty("height", "height", reader),
          ratio = ratio ?: throw Util.missingProperty("ratio", "ratio", reader),
          mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
          source = source ?: throw Util.missingProperty("source", "source", reader),
          imageType = imageType,
          imageCreditType = imageCreditType,
          caption = caption
        )
      }

      // The parameter list is the eleven properties, then an int mask and a marker parameter,
      // which select the defaults-aware constructor.
      val localConstructor = constructorRef ?: ImageBodyPartJson::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Float::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, ImageCreditType::class.java,
          TextBodyPart::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }
      // The set bits in the mask tell the constructor which parameters take their default values;
      // the marker argument is passed as null.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          credit ?: throw Util.missingProperty("credit", "credit", reader),
          width ?: throw Util.missingProperty("width", "width", reader),
          height ?: throw Util.missingProperty("height", "height", reader),
          ratio ?: throw Util.missingProperty("ratio", "ratio", reader),
          mode ?: throw Util.missingProperty("mode", "mode", reader),
          source ?: throw Util.missingProperty("source", "source", reader),
          imageType,
          imageCreditType,
          caption,
          _mask,
          null
      )
    } catch (rethrown: Throwable) {
      throw rethrown
    }
  }

  override fun toJson(writer: JsonWriter, value: ImageBodyPartJson?) {
    // Null values are rejected; callers must wrap the adapter with nullSafe to write a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("credit")
    stringAdapter.toJson(writer, value.credit)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("ratio")
    floatAdapter.toJson(writer, value.ratio)
    writer.name("mode")
    stringAdapter.toJson(writer, value.mode)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    // imageType is always written, even when it is null.
    writer.name("imageType")
    nullableStringAdapter.toJson(writer, value.imageType)
    writer.name("imageCreditType")
    nullableImageCreditTypeAdapter.toJson(writer, value.imageCreditType)
    writer.name("caption")
    nullableTextBodyPartAdapter.toJson(writer, value.caption)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ImageBodyPartMoshiAdapter.ImageBodyPartJson)"
}
