package app.article.query

import app.billing3.InlineFragment
import app.billing3.ResponseField
import app.billing3.Selection
import app.graphql.builder.FieldFactory
import app.graphql.util.AppendUtil
import app.schema.ImageComponentType
import app.schema.StringScalar

/**
 * fragmentSelections must stay declared above fieldSelections, because object properties
 * initialize in source order and teaserImage uses it as both its sub-selection and its
 * "selections" argument. Only id, headline and url are wrapped in notNullType. sourceId and
 * teaserImage are built with conditions instead.
 */
object ImageQueryFields {
    /** Selections for an image: `__typename` plus the ImageComponent fragment. */
    val fragmentSelections: List<Selection> = listOf(
        ResponseField(
            "__typename",
            FieldFactory.notNullType(StringScalar.stringType, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        InlineFragment(
            "ImageComponent",
            FieldFactory.possibleTypesOf("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            ImageFields.fragmentSelections,
        ),
    )

    /** Selections for an item with id, sourceId, headline, teaser image and url. */
    val fieldSelections: List<Selection> = listOf(
        ResponseField(
            "id",
            FieldFactory.notNullType(StringScalar.stringType, "id", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        ResponseField(
            "sourceId",
            StringScalar.stringType,
            null,
            FieldFactory.conditionsFor(StringScalar.stringType, "sourceId", "name", "type"),
            emptyList(),
            emptyList(),
        ),
        ResponseField(
            "headline",
            FieldFactory.notNullType(StringScalar.stringType, "headline", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        ResponseField(
            "teaserImage",
            ImageComponentType.type,
            null,
            AppendUtil.conditionsFor("teaserImage", "name", ImageComponentType.type, "type"),
            FieldFactory.argumentsFor("selections", fragmentSelections),
            fragmentSelections,
        ),
        ResponseField(
            "url",
            FieldFactory.notNullType(StringScalar.stringType, "url", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
    )
}
