package app.content2

import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Reads and writes Audio2 with no fragment. Both "url" and "durationInSeconds" are required.
 */
object MediaSourceAdapter : a_2 {
    val RESPONSE_NAMES: List<String> = listOf("url", "durationInSeconds")

    override fun e(reader: e_2, customScalarAdapters: u): Any {
        var url: String? = null
        var durationInSeconds: Int? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> url = c_2.a.e(reader, customScalarAdapters) as String?
                1 -> durationInSeconds = c_2.b.e(reader, customScalarAdapters) as Int?
                else -> {
                    // Missing fields are reported only once the loop ends, url before
                    // durationInSeconds.
                    if (url == null) {
                        vi.a_2.L(reader, "url")
                    }
                    if (durationInSeconds == null) {
                        vi.a_2.L(reader, "durationInSeconds")
                    }
                    return Audio2(url, durationInSeconds)
                }
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: Any) {
        val audio2 = value as Audio2
        writer.u0("url")
        c_2.a.k(writer, customScalarAdapters, audio2.url)
        writer.u0("durationInSeconds")
        c_2.b.k(writer, customScalarAdapters, audio2.durationInSeconds)
    }
}
