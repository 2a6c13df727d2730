/*
 * Gives the Apollo selections for a video: url, title and size fields, alt text and a fallback
 * image. The fallback nests imageComponentSelections, which pairs __typename with an
 * ImageComponent fragment reusing ImageFields.imageSelections. Video fallbacks and article images
 * therefore request the same image fields.
 */
package app.article.query

import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import app.schema.ImageComponentType
import app.schema.IntScalar
import app.schema.StringScalar

internal object VideoFields2 {
    val imageComponentSelections: List<CompiledSelection>

    val videoSelections: List<CompiledField>

    init {
        val responseField = StringScalar.stringType.notNull()
        val list = emptyList<Nothing>()
        // A fallback whose __typename is not ImageComponent returns only __typename.
        val fragment = CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(ImageFields.imageSelections).build()
        imageComponentSelections = listOf(CompiledField.Builder("__typename", responseField).selections(list).build(), fragment)
        // Every field here is nullable, fallback included.
        videoSelections = listOf(
            CompiledField.Builder("url", StringScalar.stringType).build(),
            CompiledField.Builder("title", StringScalar.stringType).build(),
            CompiledField.Builder("width", IntScalar.intType).build(),
            CompiledField.Builder("fallback", ImageComponentType.type).selections(imageComponentSelections).build(),
            CompiledField.Builder("altText", StringScalar.stringType).build(),
            CompiledField.Builder("height", IntScalar.intType).build(),
            CompiledField.Builder("width", IntScalar.intType).build()
        )
    }
}
