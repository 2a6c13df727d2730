/*
 * Builds, once on first access to the object, a tree of Apollo compiled selections describing
 * which article fields a query reads. Leaf lists pair a non-null __typename with a fragment on
 * AnnotatedText or ImageComponent. Those leaves feed the chunk, zinger and teaser lists, which
 * feed contentSelections, which becomes the non-null body under articleSelections. All lists are
 * assigned bottom-up in the init block, so each list is set before any parent nests it.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.schema.AnnotatedTextType
import app.schema.ChunkComponentType
import app.schema.DateScalar
import app.schema.ImageComponentType
import app.schema.StringScalar
import app.schema.TeaserType
import app.schema.TwibTranslationType
import app.schema.ZingerComponentType

// Compiled GraphQL selection sets for an article and its body parts.
object ArticleBodyFragments {

    /**
     * Selections for each AnnotatedText item under "gobbet". __typename comes first so the
     * response names the concrete type. The AnnotatedText type condition then carries
     * TextSchema.fields.
     */
    @JvmStatic
    val gobbetAnnotatedTextSelections: List<CompiledSelection>

    /**
     * Same shape as gobbetAnnotatedTextSelections. This is the list used for "components" inside a
     * chunk.
     */
    @JvmStatic
    val gobbetAnnotatedTextFieldSelections: List<CompiledSelection>

    /**
     * ImageComponent type condition over ImageFields.imageSelections. Used by "leadImage".
     */
    @JvmStatic
    val imageComponentSelections: List<CompiledSelection>

    /**
     * Same fields as imageComponentSelections. Used by "inlineImage".
     */
    @JvmStatic
    val imageComponentFieldSelections: List<CompiledSelection>

    /**
     * One chunk item: a non-null id and title, plus a text list and two image components, each
     * nesting its own leaf list.
     */
    @JvmStatic
    val componentSelections: List<CompiledField>

    /**
     * Same two selections as gobbetAnnotatedTextSelections; nested only by quote in
     * zingerSelections.
     */
    @JvmStatic
    val quoteAnnotatedTextSelections: List<CompiledSelection>

    @JvmStatic
    val zingerSelections: List<CompiledField>

    /**
     * Same content as imageComponentSelections; nested only by image in imageSelections.
     */
    @JvmStatic
    val imageComponentFragmentSelections: List<CompiledSelection>

    /**
     * Teaser shape: headline plus image. Unqualified imageSelections inside this object means this
     * list, while the image fragments read ImageFields.imageSelections, which is another object's
     * list.
     */
    @JvmStatic
    val imageSelections: List<CompiledField>

    @JvmStatic
    val contentSelections: List<CompiledField>

    @JvmStatic
    val articleSelections: List<CompiledField>

    /**
     * Kotlin runs this block once, when the object is first used, and each val above is assigned
     * here exactly once. The order follows the nesting: leaves first, then componentSelections,
     * zingerSelections and imageSelections, then contentSelections, and articleSelections last.
     * Moving a parent above a child it nests would read that child before it is set.
     */
    init {
        // The fragment names AnnotatedText as its only possible type, so TextSchema.fields apply
        // only when __typename comes back as AnnotatedText.
        gobbetAnnotatedTextSelections = listOf(
            CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
            CompiledFragment.Builder("AnnotatedText", listOf("AnnotatedText")).selections(TextSchema.fields).build()
        )
        gobbetAnnotatedTextFieldSelections = listOf(
            CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
            CompiledFragment.Builder("AnnotatedText", listOf("AnnotatedText")).selections(TextSchema.fields).build()
        )
        imageComponentSelections = listOf(
            CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
            CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(ImageFields.imageSelections).build()
        )
        imageComponentFieldSelections = listOf(
            CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
            CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(ImageFields.imageSelections).build()
        )
        // components is AnnotatedTextType.type.list() with no notNull, so both the list and each
        // item may be null, whereas gobbet in contentSelections holds non-null items. leadImage
        // and inlineImage are nullable.
        componentSelections = listOf(
            CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("title", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("components", AnnotatedTextType.type.list()).selections(gobbetAnnotatedTextFieldSelections).build(),
            CompiledField.Builder("leadImage", ImageComponentType.type).selections(imageComponentSelections).build(),
            CompiledField.Builder("inlineImage", ImageComponentType.type).selections(imageComponentFieldSelections).build()
        )
        quoteAnnotatedTextSelections = listOf(
            CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
            CompiledFragment.Builder("AnnotatedText", listOf("AnnotatedText")).selections(TextSchema.fields).build()
        )
        // author, id and quote are all non-null, so the quote text is required here, unlike the
        // components of a chunk.
        zingerSelections = listOf(
            CompiledField.Builder("author", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("quote", AnnotatedTextType.type.notNull()).selections(quoteAnnotatedTextSelections).build()
        )
        imageComponentFragmentSelections = listOf(
            CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
            CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(ImageFields.imageSelections).build()
        )
        // The image field is non-null here, while leadImage and inlineImage in a chunk may be
        // null.
        imageSelections = listOf(
            CompiledField.Builder("headline", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("image", ImageComponentType.type.notNull()).selections(imageComponentFragmentSelections).build()
        )
        // gobbet and chunk are lists of non-null items, while zinger and teaser are single non-null
        // objects.
        contentSelections = listOf(
            CompiledField.Builder("gobbet", AnnotatedTextType.type.notNull().list()).selections(gobbetAnnotatedTextSelections).build(),
            CompiledField.Builder("chunk", ChunkComponentType.type.notNull().list()).selections(componentSelections).build(),
            CompiledField.Builder("zinger", ZingerComponentType.type.notNull()).selections(zingerSelections).build(),
            CompiledField.Builder("teaser", TeaserType.type.notNull()).selections(imageSelections).build()
        )
        // Only id and dateModified are non-null; datePublished and dateRevised are plain
        // DateScalar.dateType.
        articleSelections = listOf(
            CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("dateModified", DateScalar.dateType.notNull()).build(),
            CompiledField.Builder("datePublished", DateScalar.dateType).build(),
            CompiledField.Builder("dateRevised", DateScalar.dateType).build(),
            CompiledField.Builder("body", TwibTranslationType.type.notNull()).selections(contentSelections).build()
        )
    }
}
