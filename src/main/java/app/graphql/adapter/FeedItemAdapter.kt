package app.graphql.adapter

import app.content2.SeriesAdapter
import app.graphql.TwibAudio2
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object FeedItemAdapter : a_2<TwibAudio2> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: e_2, customScalarAdapters: u) : TwibAudio2 {
        var typename: String? = null

        // Only __typename is consumed here. The rest of the object is left for SeriesAdapter after
        // the rewind.
        while (reader.i1(RESPONSE_NAMES) == 0) {
            typename = c_2.a.e(reader, customScalarAdapters)
        }
        // rewind so the fragment adapter reads the same object again
        reader.n0()

        val espressoAudioFragment = SeriesAdapter.read(reader, customScalarAdapters)

        return TwibAudio2(
            typename = typename ?: vi.a_2.L(reader, "__typename"),
            espressoAudioFragment = espressoAudioFragment,
        )
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: TwibAudio2) {
        writer.u0("__typename")
        c_2.a.k(writer, customScalarAdapters, value.typename)
        // The fragment's fields follow __typename directly, with no key of their own written
        // first.
        SeriesAdapter.write(writer, customScalarAdapters, value.espressoAudioFragment)
    }
}
