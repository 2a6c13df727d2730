/*
 * Lists the fields requested for an image: nullable scalars (alt text, credit, size, source, url,
 * image type), a required mode and a caption object. Its root is the fragment body that the
 * article, embed and teaser selections place under their ImageComponent inline fragments, so a
 * field added here reaches all of them.
 */
package app.fragments

import app.content2.AnnotatedTextType
import app.content2.ChapterState
import app.content2.IntType
import app.content2.QueueListContent
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import app.context.notNull

/** Selection sets of an image component. */
object ComposableWrapperV2 {

    /**
     * The caption is typed as annotated text but still goes through __typename and an
     * AnnotatedText inline fragment. Its fields come from AnnotatedTextSelections.root only when
     * the returned object is of that type.
     */
    val captionSelections: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            StringType.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "AnnotatedText",
            listOf("AnnotatedText"),
            emptyList(),
            AnnotatedTextSelections.root
        )
    )

    /**
     * mode is the only non-null field here. height and width are nullable integers, so consumers
     * must handle an image without known dimensions.
     */
    val root = listOf(
        FieldNode(
            "altText",
            StringType.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "caption",
            AnnotatedTextType.type,
            null,
            emptyList(),
            emptyList(),
            captionSelections
        ),
        FieldNode(
            "credit",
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
            "imageType",
            QueueListContent.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "mode",
            ChapterState.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "source",
            StringType.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "url",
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
        )
    )
}
