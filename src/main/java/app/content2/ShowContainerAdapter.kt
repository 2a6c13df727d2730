package app.content2

import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Reads and writes a Podcast. "__typename" and "show" are matched by name, and the episode
 * fragment fields are read from the same object.
 */
object ShowContainerAdapter : a_2 {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "show")

    override fun e(reader: e_2, customScalarAdapters: u): Any {
        var typeName: String? = null
        var show: Show2? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> typeName = c_2.a.e(reader, customScalarAdapters) as String?
                1 -> show = c_2.b(c_2.c(ShowAdapter2, true)).e(reader, customScalarAdapters) as Show2?
                else -> {
                    // Any index other than 0 or 1 ends the loop. EpisodeAdapter2 then reads the
                    // rest of this object from the same reader.
                    reader.n0()
                    val fragment = EpisodeAdapter2.readEpisode(reader, customScalarAdapters)
                    if (typeName == null) {
                        vi.a_2.L(reader, "__typename")
                    }
                    return Podcast(typeName, show, fragment)
                }
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: Any) {
        val podcast = value as Podcast
        // Fields are written in the same order they are read. The episode fragment follows with no
        // field name of its own.
        writer.u0("__typename")
        c_2.a.k(writer, customScalarAdapters, podcast.typename)
        writer.u0("show")
        c_2.b(c_2.c(ShowAdapter2, true)).k(writer, customScalarAdapters, podcast.show)
        val list = EpisodeAdapter2.EPISODE_FIELD_NAMES
        EpisodeAdapter2.writeEpisode(writer, customScalarAdapters, podcast.podcastEpisodeFragment)
    }
}
