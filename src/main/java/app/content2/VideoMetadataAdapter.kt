package app.content2

object VideoMetadataAdapter : cz.a_2<Audio7> {

    /**
     * All three fields are required; each absent one falls back to vi.a_2.L with its name.
     * duration and durationInSeconds are read separately and never checked against each other.
     */
    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Audio7 {

        var duration: String? = null
        var durationInSeconds: Int? = null
        var url: String? = null

        while (true) {
            when (reader.i1(KEYS)) {
                0 -> duration = cz.c_2.a.e(reader, customScalarAdapters)
                1 -> durationInSeconds = cz.c_2.b.e(reader, customScalarAdapters)
                2 -> url = cz.c_2.a.e(reader, customScalarAdapters)
                else -> break
            }
        }

        return Audio7(
            duration = duration ?: vi.a_2.L(reader, "duration"),
            durationInSeconds = durationInSeconds ?: vi.a_2.L(reader, "durationInSeconds"),
            url = url ?: vi.a_2.L(reader, "url"),
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Audio7) {
        writer.u0("duration")
        cz.c_2.a.k(writer, customScalarAdapters, value.duration)
        writer.u0("durationInSeconds")
        cz.c_2.b.k(writer, customScalarAdapters, value.durationInSeconds)
        writer.u0("url")
        cz.c_2.a.k(writer, customScalarAdapters, value.url)
    }

    /**
     * Positions match the branch numbers in e.
     */
    val KEYS: List<String> = listOf("duration", "durationInSeconds", "url")
}
