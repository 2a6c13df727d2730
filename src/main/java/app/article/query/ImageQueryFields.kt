package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import app.schema.ImageComponentType
import app.schema.StringScalar

/**
 * fragmentSelections must stay declared above fieldSelections, because object properties
 * initialize in source order and teaserImage uses it as its sub-selection. Only id, headline and
 * url are non-null.
 */
object ImageQueryFields {
    /** Selections for an image: `__typename` plus the ImageComponent fragment. */
    val fragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
        CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(ImageFields.imageSelections).build(),
    )

    /** Selections for an item with id, sourceId, headline, teaser image and url. */
    val fieldSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("sourceId", StringScalar.stringType).build(),
        CompiledField.Builder("headline", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("teaserImage", ImageComponentType.type).selections(fragmentSelections).build(),
        CompiledField.Builder("url", StringScalar.stringType.notNull()).build(),
    )
}
