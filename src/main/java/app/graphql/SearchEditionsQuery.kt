package app.graphql

import app.adapters.TypeAdapters
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.Optional2
import app.billing3.ProductSource
import app.billing3.ResponseField
import app.editions4.EditionQueries
import app.graphql.adapter.SearchEditionsQueryAdapter
import app.json.JsonWriter2
import app.schema.PaginationArguments
import app.schema.QueryType
import app.util.AppendUtil
import com.android.billingclient.api.m0_2

/**
 * This is a data class, so equals and hashCode cover both pagingInfo and searchParams. Unlike
 * FindHomepageQuery, no hand-written equals and hashCode are needed.
 */
data class SearchEditionsQuery(val pagingInfo: PaginationArguments
                          ,val searchParams: Optional2
) : ProductSource {

    override fun getProductDetails(): m0_2 {
        return Adapters.objectAdapter(SearchEditionsQueryAdapter.INSTANCE,false)
    }

    override fun getProductType(): String {return QUERY_DOCUMENT}

    /**
     * Same root shape as FindHomepageQuery: a field named data of type QueryType.type2, with
     * selections taken from EditionQueries.searchEditionsField.
     */
    override fun getRequest():ResponseField {
        val tegIds = QueryType.tegIds
        val objectType = QueryType.type2

        val conditions = AppendUtil.checkedList("data", "name", objectType, "type")
        val arguments = emptyList<Any>()
        emptyList<Any>()


        val imageComponentFields = EditionQueries.imageComponentFields
        val selections = EditionQueries.searchEditionsField
        return ResponseField("data", objectType, null, conditions, arguments, selections)
    }

    /**
     * pagingInfo is always written, matching its non-null PaginationArguments! declaration.
     * searchParams goes through nullableAdapter, so the filter may be sent as null, which the
     * document allows.
     */
    override fun updateState(writer: JsonWriter2,
                             customScalarAdapters: CustomScalarAdapters,
                             flag: Boolean
    ) {
        writer.name("pagingInfo")
        Adapters.objectAdapter(TypeAdapters.paginationArgumentsAdapter,false).k(writer,customScalarAdapters,pagingInfo)
        writer.name("searchParams")
        Adapters.presentAdapter(Adapters.nullableAdapter(Adapters.objectAdapter(TypeAdapters.searchEditionFilterAdapter,false))).q(writer,customScalarAdapters,searchParams)
    }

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
