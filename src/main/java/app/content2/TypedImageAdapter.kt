package app.content2

import app.schema.ComponentType
import app.trace.Helpers
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Reads a TypedTeaserImage. "__typename" and "type" are matched by name, and ImageAdapter6 reads
 * the remaining fields.
 */
object TypedImageAdapter : a_2 {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "type")

    override fun e(reader: e_2, customScalarAdapters: u): Any {
        var typeName: String? = null
        var componentType: ComponentType? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> typeName = c_2.a.e(reader, customScalarAdapters) as String?
                1 -> {
                    val name = Helpers.readCheckedString(reader, "reader", customScalarAdapters, "customScalarAdapters")
                    val values = ComponentType.values()
                    // An unlisted raw value maps to UNKNOWN__ instead of failing. Writing such a
                    // value sends UNKNOWN__'s rawValue, not the string that was read.
                    componentType = values.find { it.rawValue == name } ?: ComponentType.UNKNOWN__
                }
                else -> {
                    reader.n0()
                    val fragment = ImageAdapter6.read(reader, customScalarAdapters)
                    if (typeName == null) {
                        vi.a_2.L(reader, "__typename")
                    }
                    // "type" is checked after "__typename". Both checks run only after the
                    // fragment has been read.
                    if (componentType == null) {
                        vi.a_2.L(reader, "type")
                    }
                    return TypedTeaserImage(typeName, componentType, fragment)
                }
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: Any) {
        val teaserImage = value as TypedTeaserImage
        writer.u0("__typename")
        c_2.a.k(writer, customScalarAdapters, teaserImage.typename)
        writer.u0("type")
        // The enum is written as its raw string, which matches the lookup by rawValue on read.
        writer.H0(teaserImage.type.rawValue)
        val list = ImageAdapter6.NAMES
        ImageAdapter6.write(writer, customScalarAdapters, teaserImage.imageComponentFragment)
    }
}
