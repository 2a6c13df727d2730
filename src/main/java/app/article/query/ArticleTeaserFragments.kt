/*
 * Builds, once on first access, the selections for an article teaser: a flat set of scalar fields
 * plus a nullable teaserImage that nests imageComponentSelections. imageComponentSelections is
 * assigned first in the init block because teaserSelections reads it.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import app.schema.DateScalar
import app.schema.ImageComponentType
import app.schema.Provider2
import app.schema.StringScalar

// Compiled GraphQL selection sets for an article teaser.
object ArticleTeaserFragments {

    /**
     * __typename plus an ImageComponent fragment over
     * CaptionedImageFields.captionedImageSelections. This is a different field set from the
     * ImageFields list that the article body images use.
     */
    @JvmStatic
    val imageComponentSelections: List<CompiledSelection>

    /**
     * teaserImage is the only entry with a sub-selection, and it may be null. provider has no
     * sub-selection, so Provider2 is read as a leaf value.
     */
    @JvmStatic
    val teaserSelections: List<CompiledField>

    init {
        // kotlin.collections.listOf is the same function as the bare listOf used inside the
        // fragment builder.
        imageComponentSelections = kotlin.collections.listOf(
            CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
            CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(CaptionedImageFields.captionedImageSelections).build()
        )
        // gameType, embedUrl, embedLevelUrl, id and url are non-null, and provider is a non-null
        // Provider2. dateFirstPublished, flyTitle, headline, rubric and sourceId may be null.
        teaserSelections = kotlin.collections.listOf(
            CompiledField.Builder("dateFirstPublished", DateScalar.dateType).build(),
            CompiledField.Builder("gameType", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("embedUrl", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("embedLevelUrl", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("flyTitle", StringScalar.stringType).build(),
            CompiledField.Builder("headline", StringScalar.stringType).build(),
            CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("provider", Provider2.type.notNull()).build(),
            CompiledField.Builder("rubric", StringScalar.stringType).build(),
            CompiledField.Builder("sourceId", StringScalar.stringType).build(),
            CompiledField.Builder("teaserImage", ImageComponentType.type).selections(imageComponentSelections).build(),
            CompiledField.Builder("url", StringScalar.stringType.notNull()).build()
        )
    }
}
