/*
 * Converts image teaser data between JSON and ImageTeaserFragment, which has eight optional fields
 * including dimensions, image type and a nested caption. fromJson fills whichever keys appear, in
 * any order, and leaves the rest null. No key is required, so an empty object decodes to all
 * nulls. toJson writes all eight keys in RESPONSE_NAMES order and emits JSON null for unset
 * fields, so a round trip turns absent keys into explicit nulls.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.schema.ImageType
import app.json.JsonReader2
import app.json.JsonWriter2

public sealed class ImageAdapter : Adapter<app.content2.ImageTeaserFragment> {
  public object ImageTeaserFragment : ImageAdapter() {
    /**
     * The position of a name in this list is what selectName returns and must match the when
     * branches below; for example, caption is 7.
     */
    public val RESPONSE_NAMES: List<String> = listOf("altText", "height", "imageType", "source",
        "url", "width", "credit", "caption")

    public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
        app.content2.ImageTeaserFragment {
      var altText: String? = null
      var height: Int? = null
      var imageType: ImageType? = null
      var source: String? = null
      var url: String? = null
      var width: Int? = null
      var credit: String? = null
      var caption: Caption2? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> altText = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> height = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // A present but unrecognised imageType string becomes ImageType.UNKNOWN__, while null
          // stays null, so the two cases remain distinguishable.
          2 -> imageType = Adapters.NullableStringAdapter.fromJson(reader,
              customScalarAdapters)?.let { raw -> ImageType.entries.find { it.rawValue == raw } ?: ImageType.UNKNOWN__ }
          3 -> source = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> width = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> credit = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The caption is a nested object decoded by AnnotatedTextAdapter, and a JSON null gives
          // a null caption.
          7 -> caption = Adapters.nullable(Adapters.obj(AnnotatedTextAdapter,
              false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Every field is passed through as read, with no defaults or range checks on width or
      // height.
      return app.content2.ImageTeaserFragment(
        altText = altText,
        height = height,
        imageType = imageType,
        source = source,
        url = url,
        width = width,
        credit = credit,
        caption = caption
      )
    }

    public override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: app.content2.ImageTeaserFragment,
    ) {
      writer.name("altText")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.altText)
      writer.name("height")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("imageType")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.imageType?.rawValue)
      writer.name("source")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("width")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("credit")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.credit)
      writer.name("caption")
      Adapters.nullable(Adapters.obj(AnnotatedTextAdapter,
          false)).toJson(writer, customScalarAdapters, value.caption)
    }
  }
}
