/*
 * Lists the fields requested for an article teaser: identifiers, headline, url and a teaser image
 * resolved through an ImageComponent inline fragment onto ComposableWrapperV2.root.
 */
package app.fragments

import app.content2.ImageComponentDefinition
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import app.context.notNull

/** Selection sets of an article teaser. */
object CaptionIconButtonPreviews {

    /**
     * Must stay declared above root, because Kotlin initializes object properties in order and
     * root reads this list.
     */
    val teaserImageSelections: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            StringType.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "ImageComponent",
            listOf("ImageComponent"),
            emptyList(),
            ComposableWrapperV2.root
        )
    )

    /**
     * id, headline and url are non-null, while sourceId and teaserImage may be null. The article
     * selection in DaoHolderE does not request url at all.
     */
    val root = listOf(
        FieldNode(
            "id",
            StringType.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "sourceId",
            StringType.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "headline",
            StringType.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "teaserImage",
            ImageComponentDefinition.imageComponent,
            null,
            emptyList(),
            emptyList(),
            teaserImageSelections
        ),
        FieldNode(
            "url",
            StringType.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )
}
