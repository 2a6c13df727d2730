/*
 * Lists the Apollo selections for a captioned image: six plain image fields that are always
 * requested, plus credit and caption, which are gated on one query variable. captionTextSelections
 * is built first because the caption field nests it.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.notNull
import app.schema.AnnotatedTextType
import app.schema.ImageType
import app.schema.IntScalar
import app.schema.JsonScalar
import app.schema.StringScalar

public object CaptionedImageFields {
    public val captionTextSelections: List<CompiledField>

    /**
     * Both gated fields use the same variable, so credit and caption appear or disappear together;
     * height and width are nullable ints.
     */
    public val captionedImageSelections: List<CompiledField>

    init {
        // Caption text asks for text, which is never null, and textJson, which may be null. Unlike
        // ImageFields, no __typename or fragment wraps these.
        captionTextSelections = listOf(
            CompiledField.Builder("text", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("textJson", JsonScalar.jsonType).build()
        )
        // Eight fields. credit and caption carry only a condition on includeImageCredits,
        // so both are left out unless that variable is true. The other six are always requested.
        captionedImageSelections = listOf(
            CompiledField.Builder("altText", StringScalar.stringType).build(),
            CompiledField.Builder("height", IntScalar.intType).build(),
            CompiledField.Builder("imageType", ImageType.type).build(),
            CompiledField.Builder("source", StringScalar.stringType).build(),
            CompiledField.Builder("url", StringScalar.stringType).build(),
            CompiledField.Builder("width", IntScalar.intType).build(),
            CompiledField.Builder("credit", StringScalar.stringType).condition(listOf(CompiledCondition("includeImageCredits", false))).build(),
            CompiledField.Builder("caption", AnnotatedTextType.type).condition(listOf(CompiledCondition("includeImageCredits", false))).selections(captionTextSelections).build()
        )
    }
}
