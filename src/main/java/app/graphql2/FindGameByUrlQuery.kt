/*
 * Defines a GraphQL query that finds a play game by its URL and gives Apollo what it needs to send
 * and parse it: the operation text and fixed id, the compiled root field, the response adapter and
 * the variable writer. Only url is passed in. includeImageCredits is declared in the document with
 * a default of false and is never set from this class. So equality, hashing and toString depend on
 * url alone, with the absent flag folded in as a constant.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.graphql.PlayGameSelections
import app.graphql2.adapter.FindGameByUrlDataAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class FindGameByUrlQuery(
    val url: String,
) : Query<FindGameByUrlData> {
    override fun name() = "FindGameByUrlQuery"
    override fun id() = "b68adfe9c98813b2ceb1202f3b6cafe30c7d77e735d178006bf5cfab0b8a1143"

    override fun document() =
        "query FindGameByUrlQuery(${'$'}url: String!, ${'$'}includeImageCredits: Boolean = false ) { findGameByUrl(url: ${'$'}url) { __typename ...GameItemFragment } }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: ${'$'}includeImageCredits) caption @include(if: ${'$'}includeImageCredits) { text textJson } }  fragment GameItemFragment on PlayGame { dateFirstPublished gameType embedUrl embedLevelUrl flyTitle headline id provider rubric sourceId teaserImage { __typename ...ImageTeaserFragment } url }"

    /**
     * The root is named data and typed as the Query type; its child selections come from
     * PlayGameSelections.findGameByUrlSelections rather than being built here.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = GraphQlFieldDefs.QueryType,
        )
            .selections(selections = PlayGameSelections.findGameByUrlSelections)
            .build()

    override fun adapter(): Adapter<FindGameByUrlData> = FindGameByUrlDataAdapter.obj(false)

    /**
     * url is always written. includeImageCredits is written, always as false, only when
     * withDefaultValues is true; otherwise the request carries url alone and the document's
     * default applies.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, url)

        if (withDefaultValues) {
            writer.name("includeImageCredits")
            BooleanAdapter.toJson(writer, customScalarAdapters, false)
        }
    }

    // includeImageCredits is never set, so it is always absent
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindGameByUrlQuery) return false
        return url == other.url
    }

    /**
     * Mixes the url hash with the constant Optional.Absent hash, so two queries with the same url
     * hash alike, matching equals.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + Optional.Absent.hashCode()

    override fun toString(): String = "FindGameByUrlQuery(url=$url, includeImageCredits=${Optional.Absent})"
}
