/*
 * Holds the shared Apollo selections for an image component. ArticleFields2 reads them for lead
 * and teaser images, and VideoFields2 reads them for a video's fallback image. The caption goes
 * through annotatedTextSelections, which pairs __typename with an AnnotatedText fragment taking
 * TextSchema.fields.
 */
package app.article.query

import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import app.schema.AnnotatedTextType
import app.schema.ImageMode
import app.schema.ImageType
import app.schema.IntScalar
import app.schema.StringScalar

internal object ImageFields {
    val annotatedTextSelections: List<CompiledSelection>

    val imageSelections: List<CompiledField>

    init {
        val responseField = StringScalar.stringType.notNull()
        val list = emptyList<Nothing>()
        // Caption fields beyond __typename are sent only when the caption's __typename is
        // AnnotatedText.
        val fragment = CompiledFragment.Builder("AnnotatedText", listOf("AnnotatedText")).selections(TextSchema.fields).build()
        annotatedTextSelections = listOf(CompiledField.Builder("__typename", responseField).selections(list).build(), fragment)
        // Nine fields, all nullable except mode. credit has no condition here, so it is requested
        // whenever these selections are used.
        imageSelections = listOf(
            CompiledField.Builder("altText", StringScalar.stringType).build(),
            CompiledField.Builder("caption", AnnotatedTextType.type).selections(annotatedTextSelections).build(),
            CompiledField.Builder("credit", StringScalar.stringType).build(),
            CompiledField.Builder("height", IntScalar.intType).build(),
            CompiledField.Builder("imageType", ImageType.type).build(),
            CompiledField.Builder("mode", ImageMode.type.notNull()).build(),
            CompiledField.Builder("source", StringScalar.stringType).build(),
            CompiledField.Builder("url", StringScalar.stringType).build(),
            CompiledField.Builder("width", IntScalar.intType).build()
        )
    }
}
