package app.editions4

import app.article.query.MediaSchema
import app.billing3.ApiBase
import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ProductRecord
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.DateScalar
import app.schema.EditionConnectionType
import app.schema.EditionEdgeType
import app.schema.EditionType
import app.schema.EditionTypeHolder
import app.schema.ImageComponentType
import app.schema.QueryType
import app.schema.RegionTypeHolder
import app.schema.StringScalar
import h91.AppendUtil

/**
 * Builds the searchEditions selection tree once, on first access: searchEditionsField selects
 * edgeFields, which select nodeFields, then issueFields, whose cover selects imageComponentFields.
 */
object EditionQueries {
    /**
     * Used as the cover field's selections.
     */
    val imageComponentFields: List<ApiBase>
    /**
     * Ten fields per edition, in selection order.
     */
    val issueFields: List<ResponseField>
    /**
     * Single node field selecting issueFields.
     */
    val nodeFields: List<ResponseField>
    /**
     * Single edges field selecting nodeFields.
     */
    val edgeFields: List<ResponseField>
    /**
     * Root field; takes pagingInfo and searchParams arguments from QueryType. It is assigned
     * through this. because a local val shadows it.
     */
    val searchEditionsField: List<ResponseField>

    /**
     * Each list must be assigned before the field that embeds it is built, since Kotlin rejects
     * reading these vals earlier.
     */
    init {
        // __typename field
        val typenameField = ResponseField(
            "__typename",
            FieldFactory.c(StringScalar.stringType, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )

        // ImageComponent inline fragment
        val imageComponentCondition = FieldFactory.u(
            "ImageComponent",
            "ImageComponent",
            "typeCondition",
            "possibleTypes"
        )
        // MediaSchema fields apply only when the returned object's type is ImageComponent; the
        // __typename sibling tells which type came back.
        val imageComponentFragment = InlineFragment(
            "ImageComponent",
            imageComponentCondition,
            emptyList(),
            MediaSchema.getFields()
        )

        // imageComponentFields
        imageComponentFields = listOf(typenameField, imageComponentFragment)

        // id field
        val idField = ResponseField(
            "id",
            FieldFactory.c(StringScalar.stringType, "id", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )

        // tegId field
        val tegIdField = ResponseField(
            "tegId",
            FieldFactory.c(StringScalar.stringType, "tegId", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )

        // editionType field
        val editionTypeField = ResponseField(
            "editionType",
            FieldFactory.d(EditionTypeHolder.type, "editionType", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )

        // region field
        val regionField = ResponseField(
            "region",
            RegionTypeHolder.type,
            null,
            FieldFactory.s(RegionTypeHolder.type, "region", "name", "type"),
            emptyList(),
            emptyList()
        )

        // issueDate field
        val issueDateField = ResponseField(
            "issueDate",
            FieldFactory.c(DateScalar.dateType, "issueDate", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )

        // headline field
        val headlineField = ResponseField(
            "headline",
            StringScalar.stringType,
            null,
            FieldFactory.r(StringScalar.stringType, "headline", "name", "type"),
            emptyList(),
            emptyList()
        )

        // flyTitle field
        val flyTitleField = ResponseField(
            "flyTitle",
            StringScalar.stringType,
            null,
            FieldFactory.r(StringScalar.stringType, "flyTitle", "name", "type"),
            emptyList(),
            emptyList()
        )

        // rubric field
        val rubricField = ResponseField(
            "rubric",
            StringScalar.stringType,
            null,
            FieldFactory.r(StringScalar.stringType, "rubric", "name", "type"),
            emptyList(),
            emptyList()
        )

        // datePublished field
        val datePublishedField = ResponseField(
            "datePublished",
            FieldFactory.c(DateScalar.dateType, "datePublished", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )

        // cover field with nested imageComponentFields as selections
        val coverField = ResponseField(
            "cover",
            ImageComponentType.getType(),
            null,
            AppendUtil.l("cover", "name", ImageComponentType.getType(), "type"),
            FieldFactory.v("selections", imageComponentFields),
            imageComponentFields
        )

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
        val nodeField = ResponseField(
            "node",
            EditionType.getType(),
            null,
            AppendUtil.l("node", "name", EditionType.getType(), "type"),
            FieldFactory.v("selections", issueFields),
            issueFields
        )

        // nodeFields
        nodeFields = listOf(nodeField)

        // edges field
        val edgesField = ResponseField(
            "edges",
            TypeFactory.b(TypeFactory.a(EditionEdgeType.getType())),
            null,
            emptyList(),
            FieldFactory.v("selections", nodeFields),
            nodeFields
        )

        // edgeFields
        edgeFields = listOf(edgesField)

        // searchEditions field
        val searchEditionsField = ResponseField(
            "searchEditions",
            EditionConnectionType.getType(),
            null,
            FieldFactory.t("searchEditions", "name", EditionConnectionType.getType(), "type"),
            listOf(
                ProductRecord(QueryType.getPagingInfo(), Optional2(FieldFactory.f(QueryType.getPagingInfo(), "definition", "pagingInfo"))),
                ProductRecord(QueryType.getSearchParams(), Optional2(FieldFactory.f(QueryType.getSearchParams(), "definition", "searchParams")))
            ),
            edgeFields
        )

        // searchEditionsField
        this.searchEditionsField = listOf(searchEditionsField)
    }
}
