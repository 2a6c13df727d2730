/*
 * Builds, once when the object is first accessed, the compiled Apollo selection tree for a
 * searchEditions query. The nesting runs from the ImageComponent fragment out through the cover
 * field, the edition fields, node and edges, up to searchEditions. Each public list holds one
 * level of that tree. Later builders take the earlier lists as their selections, so the
 * assignments in init must keep this inner-to-outer order.
 */
package app.editions4

import app.article.query.MediaSchema
import com.apollographql.apollo.api.CompiledSelection as ApiBase
import com.apollographql.apollo.api.CompiledFragment as InlineFragment
import com.apollographql.apollo.api.CompiledVariable as Optional2
import com.apollographql.apollo.api.CompiledArgument as ProductRecord
import com.apollographql.apollo.api.CompiledField as ResponseField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.schema.DateScalar
import app.schema.EditionConnectionType
import app.schema.EditionEdgeType
import app.schema.EditionType
import app.schema.EditionTypeHolder
import app.schema.ImageComponentType
import app.schema.QueryType
import app.schema.RegionTypeHolder
import app.schema.StringScalar

object EditionQueries {
    /**
     * Holds a __typename field next to an inline fragment, which is why its element type is the
     * alias ApiBase rather than ResponseField. It is reused as the selections of the cover field.
     */
    val imageComponentFields: List<ApiBase>
    /**
     * The ten fields selected on each edition, in this order. Only id, tegId, editionType,
     * issueDate and datePublished are wrapped with notNull; region, headline, flyTitle, rubric and
     * cover stay nullable.
     */
    val issueFields: List<ResponseField>
    /**
     * A single node field of EditionType whose selections are issueFields.
     */
    val nodeFields: List<ResponseField>
    /**
     * A single edges field, declared as a non-null list of edge types, with nodeFields selected on
     * each edge.
     */
    val edgeFields: List<ResponseField>
    /**
     * A one-element list holding the root field. Its pagingInfo and searchParams arguments are
     * bound to query variables of the same names.
     */
    val searchEditionsField: List<ResponseField>

    /**
     * Reading MediaSchema.fields here makes that object initialise first. The local
     * searchEditionsField shadows the property, which is why the final assignment goes through
     * this.
     */
    init {
        // __typename field
        val typenameField = ResponseField.Builder(
            "__typename",
            StringScalar.stringType.notNull(),
        ).build()

        // ImageComponent inline fragment
        val imageComponentCondition = listOf(
            "ImageComponent",
        )
        // MediaSchema.fields applies only when the concrete type is ImageComponent; the __typename
        // selected beside this fragment reports that concrete type.
        val imageComponentFragment = InlineFragment.Builder(
            "ImageComponent",
            imageComponentCondition,
        ).selections(
            MediaSchema.fields
        ).build()

        // imageComponentFields
        imageComponentFields = listOf(typenameField, imageComponentFragment)

        // id field
        val idField = ResponseField.Builder(
            "id",
            StringScalar.stringType.notNull(),
        ).build()

        // tegId field
        val tegIdField = ResponseField.Builder(
            "tegId",
            StringScalar.stringType.notNull(),
        ).build()

        // editionType field
        val editionTypeField = ResponseField.Builder(
            "editionType",
            EditionTypeHolder.type.notNull(),
        ).build()

        // region field
        val regionField = ResponseField.Builder(
            "region",
            RegionTypeHolder.type,
        ).build()

        // issueDate field
        val issueDateField = ResponseField.Builder(
            "issueDate",
            DateScalar.dateType.notNull(),
        ).build()

        // headline field
        val headlineField = ResponseField.Builder(
            "headline",
            StringScalar.stringType,
        ).build()

        // flyTitle field
        val flyTitleField = ResponseField.Builder(
            "flyTitle",
            StringScalar.stringType,
        ).build()

        // rubric field
        val rubricField = ResponseField.Builder(
            "rubric",
            StringScalar.stringType,
        ).build()

        // datePublished field
        val datePublishedField = ResponseField.Builder(
            "datePublished",
            DateScalar.dateType.notNull(),
        ).build()

        // cover field with nested imageComponentFields as selections
        val coverField = ResponseField.Builder(
            "cover",
            ImageComponentType.type,
        ).selections(
            imageComponentFields
        ).build()

        // issueFields
        issueFields = listOf(
            idField,
            tegIdField,
            editionTypeField,
            regionField,
            issueDateField,
            headlineField,
            flyTitleField,
            rubricField,
            datePublishedField,
            coverField
        )

        // node field with issueFields as selections
        val nodeField = ResponseField.Builder(
            "node",
            EditionType.type,
        ).selections(
            issueFields
        ).build()

        // nodeFields
        nodeFields = listOf(nodeField)

        // edges field
        val edgesField = ResponseField.Builder(
            "edges",
            EditionEdgeType.type.list().notNull(),
        ).selections(
            nodeFields
        ).build()

        // edgeFields
        edgeFields = listOf(edgesField)

        // searchEditions field
        val searchEditionsField = ResponseField.Builder(
            "searchEditions",
            EditionConnectionType.type,
        ).arguments(
            listOf(
                ProductRecord.Builder(QueryType.pagingInfo).value(Optional2("pagingInfo")).build(),
                ProductRecord.Builder(QueryType.searchParams).value(Optional2("searchParams")).build()
            ),
        ).selections(
            edgeFields
        ).build()

        // searchEditionsField
        this.searchEditionsField = listOf(searchEditionsField)
    }
}
