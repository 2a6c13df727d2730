/*
 * Describes the fields a teaser query reads. teaserFields lists scalar fields plus three object
 * fields, "teaserImage", "quote" and "audio". Each of these nests a two-entry list holding
 * "__typename" and one inline fragment on ImageComponent, AnnotatedText or Narration. The fragment
 * lists come first in the object so they are built before teaserFields reads them, and the fields
 * inside each fragment come from ImageComponentSelections, TextPropertySchemas and
 * MediaFileSchemas.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.AnnotatedTextType
import app.content2.ImageComponentDefinition
import app.content2.NarrationDefinitions
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import app.context.asNonNullType

// Compiled GraphQL selection sets for the teaser fields.
object TeaserFields {
    /**
     * Nested by "teaserImage". Unlike the frontpage image lists, its fragment draws on
     * ImageComponentSelections.imageFields rather than ImageSchemas.descriptors, so teasers and
     * frontpage covers can ask for different image fields.
     */
    val imageComponentFragment: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "ImageComponent",
            ArticleUtils.checkedListOf("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            ImageComponentSelections.imageFields
        )
    )

    /**
     * Nested by "quote". The fragment's type condition and its possible type are both
     * AnnotatedText, and its third argument is empty.
     */
    val annotatedTextFragment: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "AnnotatedText",
            ArticleUtils.checkedListOf("AnnotatedText", "AnnotatedText", "typeCondition", "possibleTypes"),
            emptyList(),
            TextPropertySchemas.descriptors
        )
    )

    /**
     * Nested by "audio", whose declared type is NarrationDefinitions.narrationType. Its Narration
     * fragment takes its fields from MediaFileSchemas.descriptors.
     */
    val narrationFragment: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "Narration",
            ArticleUtils.checkedListOf("Narration", "Narration", "typeCondition", "possibleTypes"),
            emptyList(),
            MediaFileSchemas.descriptors
        )
    )

    /**
     * Every teaser field is one of two leaf forms or an object with children. "id", "headline" and
     * "author" go through checkedSingleFrom with an empty fourth list, while "sourceId" and
     * "teaserHeadline" keep the bare StringType and get emptyListFor. Among the object fields,
     * "quote" wraps AnnotatedTextType with asNonNullType and leaves the fourth list empty, whereas
     * "teaserImage" and "audio" fill that slot through a_2.p. All three pass their fragment list
     * both through emptyListChecked and as the last argument.
     */
    val teaserFields: List<FieldNode> = listOf(
        FieldNode(
            "id",
            ArticleUtils.checkedSingleFrom(StringType.type, "id", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "sourceId",
            StringType.type,
            null,
            ArticleUtils.emptyListFor(StringType.type, "sourceId", "name", "type"),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "headline",
            ArticleUtils.checkedSingleFrom(StringType.type, "headline", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "teaserImage",
            ImageComponentDefinition.imageComponent,
            null,
            kotlin.collections.unsigned.a_2.p("teaserImage", "name", ImageComponentDefinition.imageComponent, "type"),
            ArticleUtils.emptyListChecked("selections", imageComponentFragment),
            imageComponentFragment
        ),
        FieldNode(
            "teaserHeadline",
            StringType.type,
            null,
            ArticleUtils.emptyListFor(StringType.type, "teaserHeadline", "name", "type"),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "author",
            ArticleUtils.checkedSingleFrom(StringType.type, "author", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "quote",
            AnnotatedTextType.type.asNonNullType(),
            null,
            emptyList(),
            ArticleUtils.emptyListChecked("selections", annotatedTextFragment),
            annotatedTextFragment
        ),
        FieldNode(
            "audio",
            NarrationDefinitions.narrationType,
            null,
            kotlin.collections.unsigned.a_2.p("audio", "name", NarrationDefinitions.narrationType, "type"),
            ArticleUtils.emptyListChecked("selections", narrationFragment),
            narrationFragment
        )
    )
}
