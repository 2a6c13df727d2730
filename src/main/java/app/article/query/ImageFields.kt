package app.article.query

import app.billing3.ApiBase
import app.billing3.InlineFragment
import app.billing3.ResponseField
import app.graphql.builder.FieldFactory
import app.schema.AnnotatedTextType
import app.schema.ImageMode
import app.schema.ImageTypeScalar
import app.schema.IntScalar
import app.schema.StringScalar
import util.AppendUtil

/**
 * Image fields shared by ArticleFields2 and VideoFields2. The first access to imageSelections from
 * either of them runs this init.
 */
internal object ImageFields {
    val annotatedTextSelections: List<ApiBase>

    val imageSelections: List<ResponseField>

    init {
        val responseField = FieldFactory.compositeOf(StringScalar.stringType, "__typename", "name", "type")
        val list = emptyList<Nothing>()
        val fragment = InlineFragment(
            "AnnotatedText",
            FieldFactory.possibleTypes("AnnotatedText", "AnnotatedText", "typeCondition", "possibleTypes"),
            emptyList(),
            TextSchema.fields
        )
        // caption is an AnnotatedText object, not a scalar, so it needs __typename plus the
        // AnnotatedText fragment. That makes two entries.
        annotatedTextSelections = listOf(ResponseField("__typename", responseField, null, emptyList(), list, list), fragment)
        // Nine fields in alphabetical order. mode goes through the enum builder and imageType
        // through the custom-scalar builder, matching their schema types. The rest use plain
        // scalar conditions.
        imageSelections = listOf(
            ResponseField("altText", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "altText", "name", "type"), emptyList(), emptyList()),
            ResponseField("caption", AnnotatedTextType.type, null, AppendUtil.objectTypeConditions("caption", "name", AnnotatedTextType.type, "type"), FieldFactory.argumentList("selections", annotatedTextSelections), annotatedTextSelections),
            ResponseField("credit", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "credit", "name", "type"), emptyList(), emptyList()),
            ResponseField("height", IntScalar.intType, null, FieldFactory.scalarConditions(IntScalar.intType, "height", "name", "type"), emptyList(), emptyList()),
            ResponseField("imageType", ImageTypeScalar.type, null, FieldFactory.customScalarConditions(ImageTypeScalar.type, "imageType", "name", "type"), emptyList(), emptyList()),
            ResponseField("mode", FieldFactory.enumCompositeOf(ImageMode.type, "mode", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            ResponseField("source", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "source", "name", "type"), emptyList(), emptyList()),
            ResponseField("url", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "url", "name", "type"), emptyList(), emptyList()),
            ResponseField("width", IntScalar.intType, null, FieldFactory.scalarConditions(IntScalar.intType, "width", "name", "type"), emptyList(), emptyList())
        )
    }
}
