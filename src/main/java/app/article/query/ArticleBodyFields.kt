/*
 * Describes, as Apollo compiled selections, which fields a query asks for on each article body
 * component. Every component gets __typename and type, and each of eight component kinds adds a
 * fragment whose fields come from another selection object, such as TextJsonSchema or
 * ItemsSelections. componentsSelections nests that per-component set under a components field, so
 * callers take the finished tree from there. Both properties are assigned once in the init block
 * and cannot change afterward.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.list
import app.schema.ArticleComponentType
import app.schema.ComponentType
import app.schema.StringScalar

public object ArticleBodyFields {
    /**
     * Ten entries: the two scalar fields first, then the eight fragments. A component whose type
     * has no fragment here comes back with only __typename and type.
     */
    public val bodyComponentSelections: List<CompiledSelection>

    public val componentsSelections: List<CompiledField>

    init {
        val responseField = StringScalar.stringType.notNull()
        val list = emptyList<Nothing>()
        val responseField2 = ComponentType.type.notNull()
        val list2 = emptyList<Nothing>()

        // Each fragment names only its own type as its condition, so its fields apply only when
        // __typename equals that name.
        val fragment = CompiledFragment.Builder("BlockQuoteComponent", listOf("BlockQuoteComponent")).selections(TextJsonSchemaAlt.fields).build()
        val fragment2 = CompiledFragment.Builder("BookInfoComponent", listOf("BookInfoComponent")).selections(TextJsonSchemaSecond.fields).build()
        val fragment3 = CompiledFragment.Builder("ParagraphComponent", listOf("ParagraphComponent")).selections(TextJsonSchema.fields).build()
        val fragment4 = CompiledFragment.Builder("PullQuoteComponent", listOf("PullQuoteComponent")).selections(TextJsonSchemaThird.fields).build()
        val fragment5 = CompiledFragment.Builder("CrossheadComponent", listOf("CrossheadComponent")).selections(TextOnlySchema.fields).build()
        val fragment6 = CompiledFragment.Builder("OrderedListComponent", listOf("OrderedListComponent")).selections(ItemsSelections.itemsFields).build()
        val fragment7 = CompiledFragment.Builder("UnorderedListComponent", listOf("UnorderedListComponent")).selections(AnnotatedTextSelections.annotatedItemsSelections).build()

        val inlineFragment9 = CompiledFragment.Builder("VideoComponent", listOf("VideoComponent")).selections(ThumbnailSchema.fields).build()
        bodyComponentSelections = listOf(
            CompiledField.Builder("__typename", responseField).selections(list).build(),
            CompiledField.Builder("type", responseField2).selections(list2).build(),
            fragment,
            fragment2,
            fragment3, fragment4, fragment5, fragment6, fragment7, inlineFragment9
        )
        // A non-null list of non-null components, so a missing list or a null element does not fit
        // this shape.
        componentsSelections = listOf(
            CompiledField.Builder("components", ArticleComponentType.type.notNull().list().notNull()).selections(bodyComponentSelections).build()
        )
    }
}
