package app.article.query

import app.billing3.BooleanCondition
import app.billing3.ResponseField
import app.graphql.builder.FieldFactory
import app.schema.AnnotatedTextType
import app.schema.ImageTypeScalar
import app.schema.IntScalar
import app.schema.JsonScalar
import app.schema.StringScalar

/**
 * A flat image selection with no fragments. caption reads its text straight through
 * captionTextSelections, without __typename.
 */
public object CaptionedImageFields {
    public val captionTextSelections: List<ResponseField>

    public val captionedImageSelections: List<ResponseField>

    init {
        // Caption text comes both as a plain string and as textJson, a JSON scalar.
        captionTextSelections = listOf(
            ResponseField("text", FieldFactory.compositeOf(StringScalar.stringType, "text", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            ResponseField("textJson", JsonScalar.jsonType, null, FieldFactory.scalarConditions(JsonScalar.jsonType, "textJson", "name", "type"), emptyList(), emptyList())
        )
        // Eight fields. credit and caption carry only a BooleanCondition on includeImageCredits,
        // so both are left out unless that variable is true. The other six are always requested.
        captionedImageSelections = listOf(
            ResponseField("altText", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "altText", "name", "type"), emptyList(), emptyList()),
            ResponseField("height", IntScalar.intType, null, FieldFactory.scalarConditions(IntScalar.intType, "height", "name", "type"), emptyList(), emptyList()),
            ResponseField("imageType", ImageTypeScalar.type, null, FieldFactory.customScalarConditions(ImageTypeScalar.type, "imageType", "name", "type"), emptyList(), emptyList()),
            ResponseField("source", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "source", "name", "type"), emptyList(), emptyList()),
            ResponseField("url", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "url", "name", "type"), emptyList(), emptyList()),
            ResponseField("width", IntScalar.intType, null, FieldFactory.scalarConditions(IntScalar.intType, "width", "name", "type"), emptyList(), emptyList()),
            ResponseField("credit", StringScalar.stringType, null, listOf(BooleanCondition("includeImageCredits")), emptyList(), emptyList()),
            ResponseField("caption", AnnotatedTextType.type, null, listOf(BooleanCondition("includeImageCredits")), emptyList(), captionTextSelections)
        )
    }
}
