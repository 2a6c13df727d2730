package app.content2

import app.schema.ComponentType
import app.trace.Helpers
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

abstract class ImageAdapter4 : a_2 {
    companion object {
        /**
         * The when branches below use positions in this list, so reordering it shifts which field
         * each index fills.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "sourceId",
            "url",
            "altText",
            "type",
            "dateModified",
            "width",
            "height",
            "credit"
        )

        /**
         * Reads an EditionCoverFragment. Only "type" is required; every other field stays null
         * when it is absent.
         */
        fun read(reader: e_2, customScalarAdapters: u): EditionCoverFragment {
            var sourceId: String? = null
            var url: String? = null
            var altText: String? = null
            var componentType: ComponentType? = null
            var dateModified: Any? = null
            var width: Int? = null
            var height: Int? = null
            var credit: String? = null

            while (true) {
                when (reader.i1(RESPONSE_NAMES)) {
                    // Text fields use c_2.e, the dimensions use c_2.g and dateModified uses c_2.i.
                    // write uses the same adapter for each field.
                    0 -> sourceId = c_2.e.e(reader, customScalarAdapters) as String?
                    1 -> url = c_2.e.e(reader, customScalarAdapters) as String?
                    2 -> altText = c_2.e.e(reader, customScalarAdapters) as String?
                    3 -> {
                        val name = Helpers.readCheckedString(reader, "reader", customScalarAdapters, "customScalarAdapters")
                        val values = ComponentType.values()
                        // An unlisted raw value maps to UNKNOWN__ instead of failing.
                        componentType = values.find { it.rawValue == name } ?: ComponentType.UNKNOWN__
                    }
                    // dateModified is kept exactly as c_2.i returns it, typed Any? with no cast.
                    4 -> dateModified = c_2.i.e(reader, customScalarAdapters)
                    5 -> width = c_2.g.e(reader, customScalarAdapters) as Int?
                    6 -> height = c_2.g.e(reader, customScalarAdapters) as Int?
                    7 -> credit = c_2.e.e(reader, customScalarAdapters) as String?
                    else -> {
                        // A missing "type" is reported only after the loop ends.
                        if (componentType == null) {
                            vi.a_2.L(reader, "type")
                        }
                        return EditionCoverFragment(
                            sourceId,
                            url,
                            altText,
                            componentType,
                            dateModified,
                            width,
                            height,
                            credit
                        )
                    }
                }
            }
        }

        /**
         * Names all eight fields in RESPONSE_NAMES order, even when a value is null. type is
         * written as its raw string.
         */
        fun write(writer: f_2, customScalarAdapters: u, value: EditionCoverFragment) {
            writer.u0("sourceId")
            c_2.e.k(writer, customScalarAdapters, value.sourceId)
            writer.u0("url")
            c_2.e.k(writer, customScalarAdapters, value.url)
            writer.u0("altText")
            c_2.e.k(writer, customScalarAdapters, value.altText)
            writer.u0("type")
            writer.H0(value.type.rawValue)
            writer.u0("dateModified")
            c_2.i.k(writer, customScalarAdapters, value.dateModified)
            writer.u0("width")
            c_2.g.k(writer, customScalarAdapters, value.width)
            writer.u0("height")
            c_2.g.k(writer, customScalarAdapters, value.height)
            writer.u0("credit")
            c_2.e.k(writer, customScalarAdapters, value.credit)
        }
    }
}
