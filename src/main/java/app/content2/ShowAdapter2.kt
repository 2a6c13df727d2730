package app.content2

import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Reads a Show2. "__typename" is matched by name, and everything else comes from the series
 * fragment in the same object.
 */
object ShowAdapter2 : a_2 {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun e(reader: e_2, customScalarAdapters: u): Any {
        var typeName: String? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> typeName = c_2.a.e(reader, customScalarAdapters) as String?
                else -> {
                    // Any index other than 0 ends the loop. SeriesAdapter2 then reads the rest of
                    // this object.
                    reader.n0()
                    val fragment = SeriesAdapter2.read(reader, customScalarAdapters)
                    if (typeName == null) {
                        vi.a_2.L(reader, "__typename")
                    }
                    return Show2(typeName, fragment)
                }
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: Any) {
        val show = value as Show2
        // The series fragment is written after __typename with no field name of its own.
        writer.u0("__typename")
        c_2.a.k(writer, customScalarAdapters, show.typename)
        val list = SeriesAdapter2.FIELD_NAMES
        SeriesAdapter2.write(writer, customScalarAdapters, show.podcastShowFragment)
    }
}
