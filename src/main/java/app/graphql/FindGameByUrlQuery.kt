/*
 * Describes one GraphQL query that looks up a game by its url. It supplies the operation id, name
 * and document text, and writes the url variable into JSON through updateState. getProductDetails
 * returns the adapter that reads the response into Data. getRequest builds the root "data" field
 * whose selections come from FindGameByUrlSelections. Equality, hashing and toString rest on url
 * alone, because the second variable is the fixed Absent value.
 */
package app.graphql

import app.billing3.Absent
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.ProductSource
import app.billing3.ReadableStore
import app.billing3.ResponseField
import app.editions4.FindGameByUrlSelections
import app.graphql.adapter.FindGameByUrlQueryAdapter
import app.schema.QueryType
import com.android.billingclient.api.m0_2
import app.json.JsonWriter2
import util.AppendUtil

// includeImageCredits is always absent; its default is only written when defaults are requested.
class FindGameByUrlQuery(
    val url: String,
) : ProductSource<FindGameByUrlQuery.Data> {
    companion object {
        val OPERATION_ID: String =
            "b68adfe9c98813b2ceb1202f3b6cafe30c7d77e735d178006bf5cfab0b8a1143"

        val OPERATION_NAME: String = "FindGameByUrlQuery"

        val OPERATION_DOCUMENT: String =
            "query FindGameByUrlQuery(${'$'}url: String!, ${'$'}includeImageCredits: Boolean = false ) { findGameByUrl(url: ${'$'}url) { __typename ...GameItemFragment } }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: ${'$'}includeImageCredits) caption @include(if: ${'$'}includeImageCredits) { text textJson } }  fragment GameItemFragment on PlayGame { dateFirstPublished gameType embedUrl embedLevelUrl flyTitle headline id provider rubric sourceId teaserImage { __typename ...ImageTeaserFragment } url }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun updateState(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        withVariables: Boolean,
    ) {
        // url is a required String! variable with no default, so it is written on every call
        // whatever withVariables is.
        writer.name("url")
        Adapters.StringAdapter.k(writer, customScalarAdapters, url)
        // includeImageCredits is written, always as false, only when withVariables is true;
        // otherwise it is left out and the document default of false applies, so the response is
        // the same either way.
        if (withVariables) {
            writer.name("includeImageCredits")
            Adapters.BooleanAdapter.k(writer, customScalarAdapters, false)
        }
    }

    override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else if (other !is FindGameByUrlQuery) {
        false
    } else {
        // Once the urls match, the query is equal to the other one: the comparison on the next
        // lines checks Absent against itself, which is always true.
        if (this.url == other.url) {
            val includeImageCredits = Absent

            if (includeImageCredits == includeImageCredits) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Absent adds a fixed term, so two queries with the same url get the same hash, in step
        // with equals.
        return url.hashCode() * 31 + Absent.hashCode()
    }

    override fun toString(): String {
        return "FindGameByUrlQuery(url=${this.url}, includeImageCredits=${Absent})"
    }

    override fun getProductType(): String = OPERATION_DOCUMENT

    override fun getProductDetails(): m0_2<FindGameByUrlQuery.Data> {
        // Adapters.obj wraps FindGameByUrlQueryAdapter so the response object under "data" is
        // parsed into Data.
        return Adapters.obj(FindGameByUrlQueryAdapter, false)
    }

    override fun getRequest(): ResponseField {
        val queryType = QueryType.type
        val type2 = QueryType.type2
        // The resulting list is passed as the fourth argument of the root ResponseField built
        // below.
        val list = AppendUtil.requireFieldArgs(
            "data",
            "name",
            type2,
            "type",
        )
        val list2: List<Nothing> = emptyList()
        emptyList<Nothing>()
        val gameSelections = FindGameByUrlSelections.gameSelections
        val findGameByUrlQuery = FindGameByUrlSelections.findGameByUrlQuery
        // The root field is named "data" and is typed by QueryType.type2. Its selection set,
        // FindGameByUrlSelections.findGameByUrlQuery, lists the fields parsed under it.
        return ResponseField(
            "data",
            type2,
            null,
            list,
            list2,
            findGameByUrlQuery,
        )
    }

    /**
     * findGameByUrl is nullable, so a response that has no findGameByUrl value still parses,
     * giving null.
     */
    data class Data(
        val findGameByUrl: FindGameByUrl?,
    ) : ReadableStore
}
