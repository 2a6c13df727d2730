package app.article.query

import app.billing3.ApiBase
import app.billing3.InlineFragment
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.ArticleComponentType
import app.schema.DateScalar
import app.schema.ImageComponentType
import app.schema.NarrationType
import app.schema.StringScalar
import util.AppendUtil

/**
 * Selection sets for an article query. Each polymorphic list pairs a __typename field with one
 * inline fragment, so a response can be matched to its concrete type before that fragment's fields
 * are read.
 */
internal object ArticleFields2 {
    val leadImageSelections: List<ApiBase>

    val teaserImageSelections: List<ApiBase>

    val audioSelections: List<ApiBase>

    val gobbetsSelections: List<ApiBase>

    val articleSelections: List<ResponseField>

    init {
        val responseField = FieldFactory.compositeOf(StringScalar.stringType, "__typename", "name", "type")
        // __typename is a scalar, so this empty list serves as both its arguments and its
        // sub-selections.
        val list = emptyList<Nothing>()
        // A fragment whose type condition doesn't match the returned type adds nothing, so an
        // object of another type yields only __typename.
        val fragment = InlineFragment(
            "ImageComponent",
            FieldFactory.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            ImageFields.imageSelections
        )
        // Two entries: __typename, then the ImageComponent fragment.
        leadImageSelections = listOf(ResponseField("__typename", responseField, null, emptyList(), list, list), fragment)

        val responseField2 = FieldFactory.compositeOf(StringScalar.stringType, "__typename", "name", "type")
        val list2 = emptyList<Nothing>()
        val imageSelections = ImageFields.imageSelections
        // Unlike the lead image fragment, this one also passes the image fields as its argument
        // list.
        val inlineFragment = InlineFragment(
            "ImageComponent",
            FieldFactory.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
            FieldFactory.argumentList("selections", imageSelections),
            imageSelections
        )
        teaserImageSelections = listOf(ResponseField("__typename", responseField2, null, emptyList(), list2, list2), inlineFragment)

        val responseField3 = FieldFactory.compositeOf(StringScalar.stringType, "__typename", "name", "type")
        val list3 = emptyList<Nothing>()
        val fragment3 = InlineFragment(
            "Narration",
            FieldFactory.possibleTypes("Narration", "Narration", "typeCondition", "possibleTypes"),
            emptyList(),
            AudioFileSchema.fields
        )
        audioSelections = listOf(ResponseField("__typename", responseField3, null, emptyList(), list3, list3), fragment3)

        val responseField4 = FieldFactory.compositeOf(StringScalar.stringType, "__typename", "name", "type")
        val list4 = emptyList<Nothing>()
        // Gobbets are matched only as ParagraphComponent. Any other component type in the list
        // yields just __typename.
        val fragment4 = InlineFragment(
            "ParagraphComponent",
            FieldFactory.possibleTypes("ParagraphComponent", "ParagraphComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            TextJsonSchema.fields
        )
        gobbetsSelections = listOf(ResponseField("__typename", responseField4, null, emptyList(), list4, list4), fragment4)

        // Nine top-level fields. The object fields reuse the lists built above, which is why those
        // are assigned first. gobbets is a non-null list of non-null components, so a null list or
        // a null element breaks the declared type.
        articleSelections = listOf(
            ResponseField("id", FieldFactory.compositeOf(StringScalar.stringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            ResponseField("sourceId", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "sourceId", "name", "type"), emptyList(), emptyList()),
            ResponseField("dateModified", DateScalar.dateType, null, FieldFactory.scalarConditions(DateScalar.dateType, "dateModified", "name", "type"), emptyList(), emptyList()),
            ResponseField("headline", FieldFactory.compositeOf(StringScalar.stringType, "headline", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            ResponseField("teaserHeadline", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "teaserHeadline", "name", "type"), emptyList(), emptyList()),
            ResponseField("leadImage", ImageComponentType.type, null, AppendUtil.objectTypeConditions("leadImage", "name", ImageComponentType.type, "type"), FieldFactory.argumentList("selections", leadImageSelections), leadImageSelections),
            ResponseField("teaserImage", ImageComponentType.type, null, AppendUtil.objectTypeConditions("teaserImage", "name", ImageComponentType.type, "type"), FieldFactory.argumentList("selections", teaserImageSelections), teaserImageSelections),
            ResponseField("audio", NarrationType.type, null, AppendUtil.objectTypeConditions("audio", "name", NarrationType.type, "type"), FieldFactory.argumentList("selections", audioSelections), audioSelections),
            ResponseField("gobbets", TypeFactory.nonNull(TypeFactory.list(TypeFactory.nonNull(ArticleComponentType.type))), null, emptyList(), FieldFactory.argumentList("selections", gobbetsSelections), gobbetsSelections)
        )
    }
}
