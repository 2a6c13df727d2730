/*
 * Describes, as data, which fields to request for an article: scalars such as id and headline,
 * plus three nested objects and a list whose sub-selections are held in the properties above root.
 * Each nested selection asks for the non-null "__typename" and then one inline fragment on a
 * concrete type, so only objects of that type receive the fragment's fields. The image fragments
 * reuse ComposableWrapperV2.root, and the others reuse NarrationSelections.root and
 * ParagraphComponentSelections.root, so edits there also change this article shape. Kotlin
 * initializes object properties top to bottom, so these lists must stay declared before root,
 * which reads them.
 */
package app.fragments

import app.content2.ArticleComponentDefinitions
import app.content2.DateScalarType
import app.content2.ImageComponentDefinition
import app.content2.NarrationDefinitions
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import app.context.notNull
import app.context.wrapInList

/** Selection sets of an article with its images, audio and gobbets. */
object DaoHolderE {

    /**
     * Used by the leadImage field. An object whose __typename is not ImageComponent matches no
     * fragment and gets only __typename back.
     */
    val leadImageSelections: List<Selection2> = listOf(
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
     * Has the same content as leadImageSelections but is a separate list, so the two images can be
     * changed independently.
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
     * The audio field is nullable. When it is present, the Narration fragment supplies its fields.
     */
    val audioSelections: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            StringType.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "Narration",
            listOf("Narration"),
            emptyList(),
            NarrationSelections.root
        )
    )

    /**
     * The gobbets element type is the general article component, yet only ParagraphComponent is
     * matched here. Any other component in the list yields just its __typename.
     */
    val gobbetsSelections: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            StringType.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "ParagraphComponent",
            listOf("ParagraphComponent"),
            emptyList(),
            ParagraphComponentSelections.root
        )
    )

    /**
     * Only id, headline and gobbets are non-null. gobbets is built as
     * notNull().wrapInList().notNull(): the element type is made non-null first, then wrapped in a
     * list, then the list itself is made non-null. The result is a required list with no null
     * entries.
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
            "dateModified",
            DateScalarType.type,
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
            "teaserHeadline",
            StringType.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "leadImage",
            ImageComponentDefinition.imageComponent,
            null,
            emptyList(),
            emptyList(),
            leadImageSelections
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
            "audio",
            NarrationDefinitions.narrationType,
            null,
            emptyList(),
            emptyList(),
            audioSelections
        ),
        FieldNode(
            "gobbets",
            ArticleComponentDefinitions.articleComponentType.notNull().wrapInList().notNull(),
            null,
            emptyList(),
            emptyList(),
            gobbetsSelections
        )
    )
}
