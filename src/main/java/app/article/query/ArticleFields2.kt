/*
 * Defines the Apollo selection tree for an article summary: scalar fields such as id and headline,
 * plus four nested objects whose selections are built first in the init block. Each nested list
 * pairs __typename with one type-conditioned fragment. Lead and teaser images reuse
 * ImageFields.imageSelections, audio takes AudioFileSchema fields on Narration, and gobbets take
 * TextJsonSchema fields on ParagraphComponent. articleSelections is assembled last because it
 * embeds those four lists.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import app.schema.ArticleComponentType
import app.schema.DateScalar
import app.schema.ImageComponentType
import app.schema.NarrationType
import app.schema.StringScalar

internal object ArticleFields2 {
    val leadImageSelections: List<CompiledSelection>

    val teaserImageSelections: List<CompiledSelection>

    val audioSelections: List<CompiledSelection>

    val gobbetsSelections: List<CompiledSelection>

    val articleSelections: List<CompiledField>

    init {
        val responseField = StringScalar.stringType.notNull()
        val list = emptyList<Nothing>()
        // Matches only objects whose __typename is ImageComponent; an image of any other type
        // keeps just __typename.
        val fragment = CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(ImageFields.imageSelections).build()
        leadImageSelections = listOf(CompiledField.Builder("__typename", responseField).selections(list).build(), fragment)

        val responseField2 = StringScalar.stringType.notNull()
        val list2 = emptyList<Nothing>()
        val imageSelections = ImageFields.imageSelections
        // The same fragment as the lead image's, over the image fields.
        val inlineFragment = CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(imageSelections).build()
        teaserImageSelections = listOf(CompiledField.Builder("__typename", responseField2).selections(list2).build(), inlineFragment)

        val responseField3 = StringScalar.stringType.notNull()
        val list3 = emptyList<Nothing>()
        // Narration is the only type condition for audio, so its fields come from
        // AudioFileSchema.fields alone.
        val fragment3 = CompiledFragment.Builder("Narration", listOf("Narration")).selections(AudioFileSchema.fields).build()
        audioSelections = listOf(CompiledField.Builder("__typename", responseField3).selections(list3).build(), fragment3)

        val responseField4 = StringScalar.stringType.notNull()
        val list4 = emptyList<Nothing>()
        // Gobbets ask for paragraph fields only, so a gobbet of another component kind carries
        // only its __typename.
        val fragment4 = CompiledFragment.Builder("ParagraphComponent", listOf("ParagraphComponent")).selections(TextJsonSchema.fields).build()
        gobbetsSelections = listOf(CompiledField.Builder("__typename", responseField4).selections(list4).build(), fragment4)

        // Only id and headline are non-null, and gobbets is a non-null list of non-null
        // components; leadImage, teaserImage and audio may be null. Scalar fields are built
        // without selections.
        articleSelections = listOf(
            CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("sourceId", StringScalar.stringType).build(),
            CompiledField.Builder("dateModified", DateScalar.dateType).build(),
            CompiledField.Builder("headline", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("teaserHeadline", StringScalar.stringType).build(),
            CompiledField.Builder("leadImage", ImageComponentType.type).selections(leadImageSelections).build(),
            CompiledField.Builder("teaserImage", ImageComponentType.type).selections(teaserImageSelections).build(),
            CompiledField.Builder("audio", NarrationType.type).selections(audioSelections).build(),
            CompiledField.Builder("gobbets", ArticleComponentType.type.notNull().list().notNull()).selections(gobbetsSelections).build()
        )
    }
}
