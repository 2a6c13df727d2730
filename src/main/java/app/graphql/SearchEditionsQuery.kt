/*
 * Describes the SearchEditions GraphQL operation for Apollo, built from paging arguments and an
 * optional edition filter. Being a data class, it gets equals and hashCode from both properties.
 * serializeVariables writes both as JSON objects through the input adapters, and
 * SearchEditionsQueryAdapter parses the response. The query text, id and name are fixed values.
 */
package app.graphql

import app.schema.adapter.InputAdapters as TypeAdapters
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional as Optional2
import com.apollographql.apollo.api.Query as ProductSource
import com.apollographql.apollo.api.CompiledField as ResponseField
import app.editions4.EditionQueries
import app.graphql.adapter.SearchEditionsQueryAdapter
import app.json.JsonWriter2
import app.schema.PaginationArguments
import app.schema.QueryType
import app.schema.SearchEditionFilter
import com.apollographql.apollo.api.Adapter as m0_2

data class SearchEditionsQuery(val pagingInfo: PaginationArguments
                          ,val searchParams: Optional2<SearchEditionFilter?>
) : ProductSource<SearchEditionsData> {

    override fun adapter(): m0_2<SearchEditionsData> {
        return Adapters.obj(SearchEditionsQueryAdapter,false)
    }

    override fun document(): String {return QUERY_DOCUMENT}

    override fun rootField():ResponseField {
        val objectType = QueryType.type2

        // The root field is named data and typed by QueryType.type2, with no arguments; its
        // selections come from EditionQueries.searchEditionsField.
        val selections = EditionQueries.searchEditionsField
        return ResponseField.Builder("data", objectType).selections(selections).build()
    }

    override fun serializeVariables(writer: JsonWriter2,
                             customScalarAdapters: CustomScalarAdapters,
                             withDefaultValues: Boolean
    ) {
        writer.name("pagingInfo")
        // pagingInfo is required by the document, so it is always written as an object through the
        // paginationArguments adapter.
        Adapters.obj(TypeAdapters.paginationArguments,false).toJson(writer,customScalarAdapters,pagingInfo)
        writer.name("searchParams")
        // The searchParams name is always written. getOrNull gives null when the Optional is
        // absent, and the nullable wrapper then writes that null in place of the filter object.
        Adapters.nullable(Adapters.obj(TypeAdapters.searchEditionFilter,false)).toJson(writer,customScalarAdapters,searchParams.getOrNull())
    }

    /**
     * Returns a fixed identifier string for this operation.
     */
    override fun id():String { return "cc0f01dd8cd393cdabf7c850710279962160ff0b6b258df4d62f01ef08735b45" }
    override fun name():String {return "SearchEditions"}

    companion object {
        /**
         * The query or mutation executed by this operation.
         */
        val QUERY_DOCUMENT =
            "query SearchEditions(\$pagingInfo: PaginationArguments!, \$searchParams: SearchEditionFilter) { searchEditions(pagingInfo: \$pagingInfo, searchParams: \$searchParams) { edges { node { id tegId editionType region issueDate headline flyTitle rubric datePublished cover { __typename ...EditionCoverFragment } } } } }  fragment EditionCoverFragment on ImageComponent { sourceId url altText type dateModified width height credit }"
    }
}
