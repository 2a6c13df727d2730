/*
 * Lists the fields requested for an image in a form where credit and caption are conditional.
 * Unlike in ComposableWrapperV2, the caption's fields are selected directly from
 * captionSelections, with no __typename check or inline fragment.
 */
package app.fragments

import app.content2.AdDataTypes
import app.content2.AnnotatedTextType
import app.content2.IntType
import app.content2.QueueListContent
import app.content2.StringType
import app.context.DirectiveNode
import app.context.FieldNode
import app.context.notNull

/** Selection sets of an image whose credit and caption depend on "includeImageCredits". */
object RestoreState {

    /**
     * text is required whenever a caption is returned. textJson is nullable and typed with
     * AdDataTypes.
     */
    val captionSelections = listOf(
        FieldNode(
            "text",
            StringType.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "textJson",
            AdDataTypes.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * Every field is nullable, so a result may carry none of them. Only credit and caption carry a
     * directive, passed in the fourth constructor argument and named "includeImageCredits".
     * Whatever evaluates directives uses it to decide whether those two fields are requested. The
     * six fields above have empty directive lists and are always requested.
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
        ),
        FieldNode(
            "credit",
            StringType.type,
            null,
            listOf(
                DirectiveNode(
                    "includeImageCredits"
                )
            ),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "caption",
            AnnotatedTextType.type,
            null,
            listOf(
                DirectiveNode(
                    "includeImageCredits"
                )
            ),
            emptyList(),
            captionSelections
        )
    )
}
