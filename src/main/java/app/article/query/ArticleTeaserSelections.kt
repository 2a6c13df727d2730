/*
 * Builds Apollo compiled selection sets for an article teaser at object initialisation.
 * teaserSelections is the top level and nests the image, quote and audio lists. Each nested list
 * starts with __typename and then one type-conditioned fragment whose fields come from
 * ImageFields, TextSchema or AudioFileSchema.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import app.schema.AnnotatedTextType
import app.schema.ImageComponentType
import app.schema.NarrationType
import app.schema.StringScalar

/** Selection sets for an article teaser: image, quote and narration. */
object ArticleTeaserSelections {
    @JvmField
    public val imageSelections: List<CompiledSelection>
    @JvmField
    public val annotatedTextSelections: List<CompiledSelection>
    @JvmField
    public val narrationSelections: List<CompiledSelection>
    @JvmField
    public val teaserSelections: List<CompiledSelection>

    init {
        val t = StringScalar.stringType
        // The locals listOf, listOf2 and listOf3 are the same lists published through the fields,
        // and teaserSelections below reuses them as child selections.
        val listOf = listOf<CompiledSelection>(CompiledField.Builder("__typename", t.notNull()).build(), CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(ImageFields.imageSelections).build())
        imageSelections = listOf
        val listOf2 = listOf<CompiledSelection>(CompiledField.Builder("__typename", t.notNull()).build(), CompiledFragment.Builder("AnnotatedText", listOf("AnnotatedText")).selections(TextSchema.fields).build())
        annotatedTextSelections = listOf2
        val listOf3 = listOf<CompiledSelection>(CompiledField.Builder("__typename", t.notNull()).build(), CompiledFragment.Builder("Narration", listOf("Narration")).selections(AudioFileSchema.fields).build())
        narrationSelections = listOf3
        // headline, author and quote are marked non-null, while sourceId, teaserHeadline,
        // teaserImage and audio may be null in a response.
        teaserSelections = listOf(CompiledField.Builder("id", t.notNull()).build(), CompiledField.Builder("sourceId", t).build(), CompiledField.Builder("headline", t.notNull()).build(), CompiledField.Builder("teaserImage", ImageComponentType.type).selections(listOf).build(), CompiledField.Builder("teaserHeadline", t).build(), CompiledField.Builder("author", t.notNull()).build(), CompiledField.Builder("quote", AnnotatedTextType.type.notNull()).selections(listOf2).build(), CompiledField.Builder("audio", NarrationType.type).selections(listOf3).build())
    }
}
