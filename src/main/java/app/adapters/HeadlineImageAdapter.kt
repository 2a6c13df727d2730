/*
 * Converts a HeadlineImage to and from a reader and writer. f reads the headline and image fields
 * in any order into local variables and builds the object only when both were found. t writes the
 * same two fields back in the order headline, image.
 */
package app.adapters

import com.apollographql.apollo.api.missingField
import app.context.a_2
import app.context.c_2
import app.context.v_2
import gz.e_2
import gz.f_2

public object HeadlineImageAdapter : a_2<HeadlineImage> {
  public val FIELD_NAMES: List<String> = listOf("headline", "image")

  public override fun f(reader: e_2, customScalarAdapters: v_2):
      HeadlineImage {
    var headline: String? = null
    var image: Image? = null

    while (true) {
      // Branch numbers are positions in FIELD_NAMES (0 is headline, 1 is image), so reordering
      // that list means renumbering these branches; a field that appears twice keeps its last
      // value.
      when (reader.j1(FIELD_NAMES)) {
        0 -> headline = c_2.a.f(reader, customScalarAdapters)
        1 -> image = c_2.c(ImageAdapter, true).f(reader, customScalarAdapters)
        else -> break
      }
    }

    if (headline == null) {
      missingField(reader, "headline")
      throw NullPointerException()
    }

    if (image == null) {
      missingField(reader, "image")
      throw NullPointerException()
    }

    return HeadlineImage(headline, image)
  }

  public override fun t(
    writer: f_2,
    customScalarAdapters: v_2,
    `value`: HeadlineImage,
  ) {
    writer.r0("headline")
    c_2.a.t(writer, customScalarAdapters, value.headline)

    writer.r0("image")
    c_2.c(ImageAdapter, true).t(writer, customScalarAdapters, value.image)
  }
}
