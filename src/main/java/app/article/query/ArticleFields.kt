package app.article.query

import app.billing3.InlineFragment
import app.billing3.ResponseField
import app.billing3.Selection
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.ArticleComponentType
import app.schema.ComponentType
import app.schema.ImageComponentType
import app.schema.NarrationType
import app.schema.StringScalar
import app.schema.DateScalar
import app.util.ArgumentChecks

/**
 * Selection sets for an article query, built once in init when the object is first accessed.
 * Assignments run in dependency order, because a val cannot be read in init before it is assigned.
 */
object ArticleFields {
    val articleFields: List<ResponseField>
    val componentSelections: List<Selection>
    val leadImageSelections: List<Selection>
    val narrationSelections: List<Selection>
    val teaserImageSelections: List<Selection>
    init {
        // __typename lets the response name its concrete type. That name decides whether the
        // ImageComponent fragment applies; otherwise only __typename comes back.
        val compositeField = FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type")
        // One image list from ImageFields is shared by the lead image, the teaser image and the
        // ImageComponent branch of components, so editing ImageFields changes all three.
        val list = ImageFields.imageSelections
        val listOf = listOf(
            ResponseField("__typename", compositeField, null, emptyList(), emptyList(), emptyList()),
            InlineFragment(
                "ImageComponent",
                FieldFactory.typeConditionArguments("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
                emptyList(),
                list
            )
        )
        leadImageSelections = listOf
        // Same fragment as leadImageSelections, except that it also passes selection arguments
        // built from the shared image list.
        val compositeField2 = FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type")
        val typeConditionArguments2 = FieldFactory.typeConditionArguments(
            "ImageComponent",
            "ImageComponent",
            "typeCondition",
            "possibleTypes"
        )
        val selectionArguments = FieldFactory.selectionArguments("selections", list)
        val listOf2 = listOf(
            ResponseField("__typename", compositeField2, null, emptyList(), emptyList(), emptyList()),
            InlineFragment("ImageComponent", typeConditionArguments2, selectionArguments, list)
        )
        teaserImageSelections = listOf2
        val compositeField3 = FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type")
        // audio is typed as Narration. Only a Narration result receives the AudioFileSchema
        // fields; any other type yields just __typename.
        val typeConditionArguments4 = FieldFactory.typeConditionArguments("Narration", "Narration", "typeCondition", "possibleTypes")
        val list4 = AudioFileSchema.fields
        val listOf4 = listOf(
            ResponseField("__typename", compositeField3, null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Narration", typeConditionArguments4, emptyList(), list4)
        )
        narrationSelections = listOf4
        // Every component reports __typename and type. ParagraphComponent adds
        // TextJsonSchema.fields, and ImageComponent adds the shared image list. Any other
        // component type gets only those first two fields.
        val compositeField5 = FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type")
        val compositeField6 = FieldFactory.compositeEnumField(ComponentType.customScalar, "type", "name", "type")
        val typeConditionArguments6 = FieldFactory.typeConditionArguments("ParagraphComponent", "ParagraphComponent", "typeCondition", "possibleTypes")
        val list6 = TextJsonSchema.fields
        val typeConditionArguments7 = FieldFactory.typeConditionArguments(
            "ImageComponent",
            "ImageComponent",
            "typeCondition",
            "possibleTypes"
        )
        val selectionArguments2 = FieldFactory.selectionArguments("selections", list)
        val listOf5 = listOf(
            ResponseField("__typename", compositeField5, null, emptyList(), emptyList(), emptyList()),
            ResponseField("type", compositeField6, null, emptyList(), emptyList(), emptyList()),
            InlineFragment("ParagraphComponent", typeConditionArguments6, emptyList(), list6),
            InlineFragment("ImageComponent", typeConditionArguments7, selectionArguments2, list)
        )
        componentSelections = listOf5
        val compositeField7 = FieldFactory.compositeField(StringScalar.stringType, "id", "name", "type")
        val compositeField8 = FieldFactory.compositeField(StringScalar.stringType, "headline", "name", "type")
        // Components are declared non-null at both levels: the list may not be null, and neither
        // may any entry in it.
        val nonNullType = TypeFactory.nonNullType(
            TypeFactory.listType(
                TypeFactory.nonNullType(
                    ArticleComponentType.type
                )
            )
        )
        // Must come last, because its object fields nest all four selection lists assigned above.
        val listOf6 = listOf(
            ResponseField("id", compositeField7, null, emptyList(), emptyList(), emptyList()),
            ResponseField("sourceId", StringScalar.stringType, null, FieldFactory.fieldArguments(StringScalar.stringType, "sourceId", "name", "type"), emptyList(), emptyList()),
            ResponseField("dateModified", DateScalar.dateType, null, FieldFactory.fieldArguments(DateScalar.dateType, "dateModified", "name", "type"), emptyList(), emptyList()),
            ResponseField("headline", compositeField8, null, emptyList(), emptyList(), emptyList()),
            ResponseField("teaserHeadline", StringScalar.stringType, null, FieldFactory.fieldArguments(StringScalar.stringType, "teaserHeadline", "name", "type"), emptyList(), emptyList()),
            ResponseField("leadImage", ImageComponentType.type, null, ArgumentChecks.objectFieldArguments("leadImage", "name", ImageComponentType.type, "type"), FieldFactory.selectionArguments("selections", leadImageSelections), leadImageSelections),
            ResponseField("teaserImage", ImageComponentType.type, null, ArgumentChecks.objectFieldArguments("teaserImage", "name", ImageComponentType.type, "type"), FieldFactory.selectionArguments("selections", teaserImageSelections), teaserImageSelections),
            ResponseField("audio", NarrationType.type, null, ArgumentChecks.objectFieldArguments("audio", "name", NarrationType.type, "type"), FieldFactory.selectionArguments("selections", narrationSelections), narrationSelections),
            ResponseField("components", nonNullType, null, emptyList(), FieldFactory.selectionArguments("selections", componentSelections), componentSelections)
        )
        articleFields = listOf6
    }
}
