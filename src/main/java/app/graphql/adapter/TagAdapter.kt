/*
 * Converts a SectionResult with id, tegId, name, url and an optional articles connection handled
 * through ConnectionAdapter3. e fills fields by their index in RESPONSE_NAMES and then builds the
 * result. k writes the five names in the same order as they are listed.
 */
package app.graphql.adapter

import app.graphql.Articles
import app.graphql.SectionResult
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object TagAdapter : a_2<SectionResult> {
    /**
     * The JSON name "id" fills sectionId and "name" fills sectionName, and positions 0 to 4 match
     * the branches below.
     */
    val RESPONSE_NAMES = listOf("id", "tegId", "name", "url", "articles")

    override fun e(reader: e_2, customScalarAdapters: u) : SectionResult {
        var sectionId: String? = null
        var tegId: String? = null
        var sectionName: String? = null
        var url: String? = null
        var articles: Articles? = null

        while (true) {
            // Any value other than 0 to 4 builds the result. id is the only field given a
            // fallback, vi.a_2.L(reader, "id"), when it is null; the other four may stay null.
            when (reader.i1(RESPONSE_NAMES)) {
                // id is read with c_2.a, while tegId, name and url all use c_2.e.
                0 -> sectionId = c_2.a.e(reader, customScalarAdapters)
                1 -> tegId = c_2.e.e(reader, customScalarAdapters)
                2 -> sectionName = c_2.e.e(reader, customScalarAdapters)
                3 -> url = c_2.e.e(reader, customScalarAdapters)
                4 -> articles = c_2.b(c_2.c(ConnectionAdapter3, false)).e(reader, customScalarAdapters)
                else -> return SectionResult(
                    sectionId = sectionId ?: vi.a_2.L(reader, "id"),
                    tegId = tegId,
                    sectionName = sectionName,
                    url = url,
                    articles = articles,
                )
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: SectionResult) {
        writer.u0("id")
        // k uses the same c_2 member for each field as e does: a for id and e for the three other
        // strings.
        c_2.a.k(writer, customScalarAdapters, value.sectionId)
        writer.u0("tegId")
        c_2.e.k(writer, customScalarAdapters, value.tegId)
        writer.u0("name")
        c_2.e.k(writer, customScalarAdapters, value.sectionName)
        writer.u0("url")
        c_2.e.k(writer, customScalarAdapters, value.url)
        writer.u0("articles")
        // articles goes through the same c_2.b(c_2.c(ConnectionAdapter3, false)) chain as in e.
        c_2.b(c_2.c(ConnectionAdapter3, false)).k(writer, customScalarAdapters, value.articles)
    }
}
