/*
 * Lists the fields requested for an embedded item: url, title, alt text and size, all nullable. It
 * also requests a fallback image whose fields come from ComposableWrapperV2.root through an
 * ImageComponent inline fragment.
 */
package app.fragments

import app.content2.ImageComponentDefinition
import app.content2.IntType
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import app.context.notNull

/** Selection sets of an embedded item with a fallback image. */
object DaoHolderJ {

    /**
     * If the fallback object's __typename is anything other than ImageComponent, only __typename
     * is returned for it.
     */
    val fallbackSelections: List<Selection2> = listOf(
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
     * No field is non-null, so the embed may come back with every value missing. Consumers that
     * need the fallback must check both that it is present and that its __typename is
     * ImageComponent.
     */
    val root = listOf(
        FieldNode(
            "url",
            StringType.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "title",
            StringType.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "width",
            IntType.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "fallback",
            ImageComponentDefinition.imageComponent,
            null,
            emptyList(),
            emptyList(),
            fallbackSelections
        ),
        FieldNode(
            "altText",
            StringType.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "height",
            IntType.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "width",
            IntType.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )
}
