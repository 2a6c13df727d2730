package app.content2

/**
 * Both fields share the same nullable string adapter.
 */
object SessionUrlAdapter : cz.a_2<QAndA> {
    val RESPONSE_NAMES = listOf("sessionId", "url")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): QAndA {
        var sessionId: String? = null
        var url: String? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> sessionId = cz.c_2.e.e(reader, customScalarAdapters)
                1 -> url = cz.c_2.e.e(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are optional. Unlike most adapters here, a missing sessionId or url stays
        // null with no vi.a_2.L fallback.
        return QAndA(
            sessionId = sessionId,
            url = url
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: QAndA) {
        // Both keys are written on every call, even when the values are null.
        writer.u0("sessionId")
        cz.c_2.e.k(writer, customScalarAdapters, value.sessionId)
        writer.u0("url")
        cz.c_2.e.k(writer, customScalarAdapters, value.url)
    }
}
