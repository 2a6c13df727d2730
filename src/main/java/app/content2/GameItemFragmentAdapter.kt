package app.content2

import app.schema.Provider2
import app.trace.Helpers
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2
import vi.a_2

object GameItemFragmentAdapter {
    /**
     * Positions here match the branch numbers in read, e.g. "provider" at index 7, so inserting or
     * reordering a name means renumbering every branch.
     */
    val fieldNames: List<String> = listOf(
        "dateFirstPublished", 
        "gameType", 
        "embedUrl", 
        "embedLevelUrl", 
        "flyTitle", 
        "headline", 
        "id", 
        "provider", 
        "rubric", 
        "sourceId", 
        "teaserImage", 
        "url"
    )

    /**
     * Fields may arrive in any order. Each one is held in a local until the loop ends.
     * dateFirstPublished, flyTitle, headline, rubric, sourceId and teaserImage may stay null; the
     * other six are required.
     */
    fun read(reader: e_2, customScalarAdapters: u): GameItemFragment {
        var dateFirstPublished: Any? = null
        var gameType: String? = null
        var embedUrl: String? = null
        var embedLevelUrl: String? = null
        var flyTitle: String? = null
        var headline: String? = null
        var id: String? = null
        var provider: Provider2? = null
        var rubric: String? = null
        var sourceId: String? = null
        var teaserImage: TeaserImage3? = null
        var url: String? = null
        // Any index outside 0..11 ends the loop. A repeated field overwrites the earlier value, so
        // the last one wins.
        while (true) {
            when (reader.i1(fieldNames)) {
                0 -> dateFirstPublished = c_2.i.e(reader, customScalarAdapters)
                1 -> gameType = c_2.a.e(reader, customScalarAdapters) as String?
                2 -> embedUrl = c_2.a.e(reader, customScalarAdapters) as String?
                3 -> embedLevelUrl = c_2.a.e(reader, customScalarAdapters) as String?
                4 -> flyTitle = c_2.e.e(reader, customScalarAdapters) as String?
                5 -> headline = c_2.e.e(reader, customScalarAdapters) as String?
                6 -> id = c_2.a.e(reader, customScalarAdapters) as String?
                7 -> {
                    // If provider is absent, the variable stays null and fails the check below. A
                    // present but unrecognised value never fails.
                    val rawValue = Helpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
                    // Unrecognised raw values fall back to UNKNOWN__
                    provider = Provider2.entries.find { it.rawValue == rawValue } ?: Provider2.UNKNOWN__
                }
                8 -> rubric = c_2.e.e(reader, customScalarAdapters) as String?
                9 -> sourceId = c_2.e.e(reader, customScalarAdapters) as String?
                10 -> teaserImage = c_2.b(c_2.c(ImageTeaserWrapperAdapter, true)).e(reader, customScalarAdapters) as TeaserImage3?
                11 -> url = c_2.a.e(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // Required fields are checked in this order. When several are missing, the error names the
        // first one, e.g. gameType before id.
        if (gameType == null) {
            a_2.L(reader, "gameType")
            throw NullPointerException()
        }
        if (embedUrl == null) {
            a_2.L(reader, "embedUrl")
            throw NullPointerException()
        }
        if (embedLevelUrl == null) {
            a_2.L(reader, "embedLevelUrl")
            throw NullPointerException()
        }
        if (id == null) {
            a_2.L(reader, "id")
            throw NullPointerException()
        }
        if (provider == null) {
            a_2.L(reader, "provider")
            throw NullPointerException()
        }
        if (url != null) {
            return GameItemFragment(dateFirstPublished, gameType, embedUrl, embedLevelUrl, flyTitle, headline, id, provider, rubric, sourceId, teaserImage, url)
        }
        a_2.L(reader, "url")
        throw NullPointerException()
    }

    /**
     * Writes all twelve fields in fieldNames order, including nulls. A provider read as UNKNOWN__
     * is written as UNKNOWN__'s rawValue, not the string originally received.
     */
    fun write(writer: f_2, customScalarAdapters: u, value: GameItemFragment) {
        writer.u0("dateFirstPublished")
        c_2.i.k(writer, customScalarAdapters, value.dateFirstPublished)
        writer.u0("gameType")
        c_2.a.k(writer, customScalarAdapters, value.gameType)
        writer.u0("embedUrl")
        c_2.a.k(writer, customScalarAdapters, value.embedUrl)
        writer.u0("embedLevelUrl")
        c_2.a.k(writer, customScalarAdapters, value.embedLevelUrl)
        writer.u0("flyTitle")
        c_2.e.k(writer, customScalarAdapters, value.flyTitle)
        writer.u0("headline")
        c_2.e.k(writer, customScalarAdapters, value.headline)
        writer.u0("id")
        c_2.a.k(writer, customScalarAdapters, value.id)
        writer.u0("provider")
        writer.H0(value.provider.rawValue)
        writer.u0("rubric")
        c_2.e.k(writer, customScalarAdapters, value.rubric)
        writer.u0("sourceId")
        c_2.e.k(writer, customScalarAdapters, value.sourceId)
        writer.u0("teaserImage")
        c_2.b(c_2.c(ImageTeaserWrapperAdapter, true)).k(writer, customScalarAdapters, value.teaserImage)
        writer.u0("url")
        c_2.a.k(writer, customScalarAdapters, value.url)
    }
}
