package app.article.query

import app.billing3.ApiBase
import app.billing3.InlineFragment
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.ArticleComponentType
import app.schema.ComponentType
import app.schema.StringScalar

/**
 * Selection set for an article body's component list.
 */
public object ArticleBodyFields {
    public val bodyComponentSelections: List<ApiBase>

    public val componentsSelections: List<ResponseField>

    init {
        val responseField = FieldFactory.compositeOf(StringScalar.stringType, "__typename", "name", "type")
        val list = emptyList<Nothing>()
        // The enum type field is selected next to __typename, so every component reports both
        // whichever fragment matches.
        val responseField2 = FieldFactory.enumCompositeOf(ComponentType.type, "type", "name", "type")
        val list2 = emptyList<Nothing>()

        // One fragment per component type. A component whose type has no fragment here yields only
        // __typename and type, so a new component type needs its own fragment added to the list
        // below.
        val fragment = InlineFragment(
            "BlockQuoteComponent",
            FieldFactory.possibleTypes("BlockQuoteComponent", "BlockQuoteComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            TextJsonSchemaAlt.fields
        )
        val fragment2 = InlineFragment(
            "BookInfoComponent",
            FieldFactory.possibleTypes("BookInfoComponent", "BookInfoComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            TextJsonSchemaSecond.fields
        )
        val fragment3 = InlineFragment(
            "ParagraphComponent",
            FieldFactory.possibleTypes("ParagraphComponent", "ParagraphComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            TextJsonSchema.fields
        )
        val fragment4 = InlineFragment(
            "PullQuoteComponent",
            FieldFactory.possibleTypes("PullQuoteComponent", "PullQuoteComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            TextJsonSchemaThird.fields
        )
        val fragment5 = InlineFragment(
            "CrossheadComponent",
            FieldFactory.possibleTypes("CrossheadComponent", "CrossheadComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            TextOnlySchema.fields
        )
        val fragment6 = InlineFragment(
            "OrderedListComponent",
            FieldFactory.possibleTypes("OrderedListComponent", "OrderedListComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            ItemsSelections.itemsFields
        )
        val fragment7 = InlineFragment(
            "UnorderedListComponent",
            FieldFactory.possibleTypes("UnorderedListComponent", "UnorderedListComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            AnnotatedTextSelections.annotatedItemsSelections
        )

        val inlineFragment9 = InlineFragment(
            "VideoComponent",
            FieldFactory.possibleTypes("VideoComponent", "VideoComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            ThumbnailSchema.fields
        )
        // Ten entries: the two common fields, then eight fragments. Order within a selection set
        // does not change which fragment matches a given component.
        bodyComponentSelections = listOf(
            ResponseField("__typename", responseField, null, emptyList(), list, list),
            ResponseField("type", responseField2, null, emptyList(), list2, list2),
            fragment,
            fragment2,
            fragment3, fragment4, fragment5, fragment6, fragment7, inlineFragment9
        )
        // components is a non-null list of non-null items, so a null list or a null element does
        // not satisfy the declared type. It is built last because it embeds
        // bodyComponentSelections.
        componentsSelections = listOf(
            ResponseField("components", TypeFactory.nonNull(TypeFactory.list(TypeFactory.nonNull(ArticleComponentType.type))), null, emptyList(), FieldFactory.argumentList("selections", bodyComponentSelections), bodyComponentSelections)
        )
    }
}
