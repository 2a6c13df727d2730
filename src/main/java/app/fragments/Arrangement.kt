/*
 * Lists the fields requested for an article body: one required list of components. Each component
 * is asked for its __typename and type, then narrowed by inline fragments to one of eight concrete
 * component types. Each fragment's fields come from a separate selection object, so this file only
 * decides which component types are recognized.
 */
package app.fragments

import app.content2.ArticleComponentDefinitions
import app.content2.ContentFeedState
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import app.context.notNull
import app.context.wrapInList

/** Selection sets of an article body made of components. */
object Arrangement {

    /**
     * __typename and type sit outside the fragments, so every element returns them, and an element
     * of an unlisted type gets only these two fields. To support a new component type, add an
     * InlineFragmentNode that names it in both the type condition and the possible-types list, as
     * the existing entries do.
     */
    val componentsSelections: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            StringType.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "type",
            ContentFeedState.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "BlockQuoteComponent",
            listOf("BlockQuoteComponent"),
            emptyList(),
            BlockQuoteComponentSelections.root
        ),
        InlineFragmentNode(
            "BookInfoComponent",
            listOf("BookInfoComponent"),
            emptyList(),
            BookInfoComponentSelections.root
        ),
        InlineFragmentNode(
            "ParagraphComponent",
            listOf("ParagraphComponent"),
            emptyList(),
            ParagraphComponentSelections.root
        ),
        InlineFragmentNode(
            "PullQuoteComponent",
            listOf("PullQuoteComponent"),
            emptyList(),
            PullQuoteComponentSelections.root
        ),
        InlineFragmentNode(
            "CrossheadComponent",
            listOf("CrossheadComponent"),
            emptyList(),
            CrossheadComponentSelections.root
        ),
        InlineFragmentNode(
            "OrderedListComponent",
            listOf("OrderedListComponent"),
            emptyList(),
            OrderedListComponentSelections.root
        ),
        InlineFragmentNode(
            "UnorderedListComponent",
            listOf("UnorderedListComponent"),
            emptyList(),
            UnorderedListComponentSelections.root
        ),
        InlineFragmentNode(
            "VideoComponent",
            listOf("VideoComponent"),
            emptyList(),
            VideoComponentSelections.root
        )
    )

    /**
     * In GraphQL terms the list is [component!]!. An empty list is allowed, but neither the list
     * nor any element may be null.
     */
    val root = listOf(
        FieldNode(
            "components",
            ArticleComponentDefinitions.articleComponentType.notNull().wrapInList().notNull(),
            null,
            emptyList(),
            emptyList(),
            componentsSelections
        )
    )
}
