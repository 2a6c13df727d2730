package app.article.query

import app.billing3.ApiBase
import app.billing3.InlineFragment
import app.billing3.ResponseField
import app.graphql.builder.FieldFactory
import app.schema.ImageComponentType
import app.schema.IntScalar
import app.schema.StringScalar
import util.AppendUtil

/**
 * Selection set for a video. fallback reuses the shared image fields, wrapped in an ImageComponent
 * fragment.
 */
internal object VideoFields2 {
    val imageComponentSelections: List<ApiBase>

    val videoSelections: List<ResponseField>

    init {
        val responseField = FieldFactory.compositeOf(StringScalar.stringType, "__typename", "name", "type")
        val list = emptyList<Nothing>()
        val fragment = InlineFragment(
            "ImageComponent",
            FieldFactory.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            ImageFields.imageSelections
        )
        // Same shape as leadImageSelections in ArticleFields2: __typename plus one ImageComponent
        // fragment, built separately here.
        imageComponentSelections = listOf(ResponseField("__typename", responseField, null, emptyList(), list, list), fragment)
        // Scalar fields use scalarConditions keyed by the field name. Only fallback is an object,
        // so it alone carries an argument list and sub-selections.
        videoSelections = listOf(
            ResponseField("url", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "url", "name", "type"), emptyList(), emptyList()),
            ResponseField("title", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "title", "name", "type"), emptyList(), emptyList()),
            ResponseField("width", IntScalar.intType, null, FieldFactory.scalarConditions(IntScalar.intType, "width", "name", "type"), emptyList(), emptyList()),
            ResponseField("fallback", ImageComponentType.type, null, AppendUtil.objectTypeConditions("fallback", "name", ImageComponentType.type, "type"), FieldFactory.argumentList("selections", imageComponentSelections), imageComponentSelections),
            ResponseField("altText", StringScalar.stringType, null, FieldFactory.scalarConditions(StringScalar.stringType, "altText", "name", "type"), emptyList(), emptyList()),
            ResponseField("height", IntScalar.intType, null, FieldFactory.scalarConditions(IntScalar.intType, "height", "name", "type"), emptyList(), emptyList()),
            ResponseField("width", IntScalar.intType, null, FieldFactory.scalarConditions(IntScalar.intType, "width", "name", "type"), emptyList(), emptyList())
        )
    }
}
