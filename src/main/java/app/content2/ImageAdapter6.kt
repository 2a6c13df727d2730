package app.content2

import app.schema.ImageMode
import app.schema.ImageType
import graphql.adapter.EnumSelectorAdapter
import app.trace.Helpers

abstract class ImageAdapter6 : cz.a_2<ImageComponentFragment> {

    companion object {

        /**
         * Every field but mode is optional and stays null when absent; a missing mode falls back
         * to vi.a_2.L. Branch numbers follow the positions in NAMES.
         */
        fun read(reader: gz.e_2, customScalarAdapters: cz.u): ImageComponentFragment {
            var altText: String? = null
            var caption: Caption? = null
            var credit: String? = null
            var height: Int? = null
            var imageType: ImageType? = null
            var mode: ImageMode? = null
            var source: String? = null
            var url: String? = null
            var width: Int? = null

            while (true) {
                when (reader.i1(NAMES)) {
                    0 -> altText = cz.c_2.e.e(reader, customScalarAdapters)
                    1 -> caption = cz.c_2.b(cz.c_2.c(TypenameAdapter5, true)).e(reader, customScalarAdapters)
                    2 -> credit = cz.c_2.e.e(reader, customScalarAdapters)
                    3 -> height = cz.c_2.g.e(reader, customScalarAdapters)
                    4 -> imageType = cz.c_2.b(EnumSelectorAdapter.VARIANT_12).e(reader, customScalarAdapters)
                    // mode is matched by exact rawValue equality, so any difference in case or
                    // spelling also lands on UNKNOWN__.
                    5 -> mode = Helpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters").let { rawValue ->
                        // Unrecognised values fall back to UNKNOWN__
                        ImageMode.entries.find { it.rawValue == rawValue } ?: ImageMode.UNKNOWN__
                    }
                    6 -> source = cz.c_2.e.e(reader, customScalarAdapters)
                    7 -> url = cz.c_2.e.e(reader, customScalarAdapters)
                    8 -> width = cz.c_2.g.e(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ImageComponentFragment(
                altText = altText,
                caption = caption,
                credit = credit,
                height = height,
                imageType = imageType,
                mode = mode ?: vi.a_2.L(reader, "mode"),
                source = source,
                url = url,
                width = width,
            )
        }

        /**
         * Keys are written in NAMES order, and every key appears even when its value is null; mode
         * is never null here.
         */
        fun write(writer: gz.f_2, customScalarAdapters: cz.u, value: ImageComponentFragment) {
            writer.u0("altText")
            cz.c_2.e.k(writer, customScalarAdapters, value.altText)
            writer.u0("caption")
            cz.c_2.b(cz.c_2.c(TypenameAdapter5, true)).k(writer, customScalarAdapters, value.caption)
            writer.u0("credit")
            cz.c_2.e.k(writer, customScalarAdapters, value.credit)
            writer.u0("height")
            cz.c_2.g.k(writer, customScalarAdapters, value.height)
            writer.u0("imageType")
            cz.c_2.b(EnumSelectorAdapter.VARIANT_12).k(writer, customScalarAdapters, value.imageType)
            writer.u0("mode")
            // The raw text of an unrecognised mode is not kept, so a value read as UNKNOWN__ is
            // written back as that entry's own rawValue.
            writer.H0(value.mode.rawValue)
            writer.u0("source")
            cz.c_2.e.k(writer, customScalarAdapters, value.source)
            writer.u0("url")
            cz.c_2.e.k(writer, customScalarAdapters, value.url)
            writer.u0("width")
            cz.c_2.g.k(writer, customScalarAdapters, value.width)
        }

        /**
         * Reordering this list changes which field each branch in read fills.
         */
        val NAMES: List<String> = listOf(
            "altText",
            "caption",
            "credit",
            "height",
            "imageType",
            "mode",
            "source",
            "url",
            "width"
        )
    }
}
