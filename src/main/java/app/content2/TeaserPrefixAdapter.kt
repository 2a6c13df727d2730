package app.content2

import app.schema.TeaserPrefixType
import app.trace.Helpers

object TeaserPrefixAdapter : cz.a_2<RichTopic> {
    val RESPONSE_NAMES = listOf("teaserPrefix")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): RichTopic {
        var teaserPrefix: TeaserPrefixType? = null
        while (true) {
            // index of the next field among RESPONSE_NAMES
            when (reader.i1(RESPONSE_NAMES)) {
                // The value arrives as a string and is mapped to TeaserPrefixType through
                // safeValueOf.
                0 -> teaserPrefix = TeaserPrefixType.safeValueOf(Helpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters"))
                else -> break
            }
        }

        // teaserPrefix is required; if it never arrives, vi.a_2.L is called with its name.
        return RichTopic(
                teaserPrefix = teaserPrefix ?: vi.a_2.L(reader, "teaserPrefix"))
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: RichTopic) {
        writer.u0("teaserPrefix")
        TeaserPrefixTypeAdapter.write(writer, customScalarAdapters, value.teaserPrefix)
    }
}
