package app.content2

import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Reads a Fallback. "__typename" is matched by name, and ImageAdapter6 reads the image fragment
 * fields from the same object.
 */
object ImageWrapperAdapter : a_2 {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun e(reader: e_2, customScalarAdapters: u): Any {
        var typeName: String? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> typeName = c_2.a.e(reader, customScalarAdapters) as String?
                else -> {
                    // Any index other than 0 ends the loop. The rest of the object belongs to the
                    // fragment, so nothing after it is read here.
                    reader.n0()
                    val fragment = ImageAdapter6.read(reader, customScalarAdapters)
                    if (typeName == null) {
                        vi.a_2.L(reader, "__typename")
                    }
                    return Fallback(typeName, fragment)
                }
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: Any) {
        val fallback = value as Fallback
        // typename is written first. The fragment fields follow with no enclosing field name.
        writer.u0("__typename")
        c_2.a.k(writer, customScalarAdapters, fallback.typename)
        val list = ImageAdapter6.NAMES
        ImageAdapter6.write(writer, customScalarAdapters, fallback.imageComponentFragment)
    }
}
