/*
 * Builds, as constant data, the GraphQL selections for an article's components: componentsFields
 * is the root list, and its image, audio and components fields nest the typed selections declared
 * above it. Each selection that can meet several concrete types asks for __typename first and then
 * adds inline fragments, so the fragment fields come back only for objects of the named type. Each
 * FieldNode passes its child selections as the last argument, and the leaves come from
 * ImageComponentSelections, MediaFileSchemas and TextPropertySchemasB.
 */
package app.fragments

import app.content2.ArticleComponentDefinitions
import app.content2.ContentTypeDefinitions
import app.content2.DateScalarType
import app.content2.ImageComponentDefinition
import app.content2.NarrationDefinitions
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import app.context.list
import app.context.nonNull

/**
 * The vals are initialized in declaration order, so each list stays below the lists it nests.
 */
object ComponentFragments {

    /**
     * Used for leadImage: __typename is always returned, and ImageComponentSelections.imageFields
     * only when the object is an ImageComponent.
     */
    val imageComponentFields: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "ImageComponent",
            listOf("ImageComponent"),
            emptyList(),
            ImageComponentSelections.imageFields
        )
    )

    /**
     * Used for teaserImage and built the same way as imageComponentFields, with __typename and an
     * ImageComponent fragment over imageFields.
     */
    val imageComponentWithTypeFields: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "ImageComponent",
            listOf("ImageComponent"),
            emptyList(),
            ImageComponentSelections.imageFields
        )
    )

    /**
     * Used for the audio field: MediaFileSchemas.descriptors are read only when the object
     * resolves to Narration; otherwise only __typename is returned.
     */
    val narrationFragments: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "Narration",
            listOf("Narration"),
            emptyList(),
            MediaFileSchemas.descriptors
        )
    )

    /**
     * Selection for each entry of components. __typename and the non-null type sit outside the
     * fragments, so every entry returns both; a ParagraphComponent also adds
     * TextPropertySchemasB.descriptors, an ImageComponent adds imageFields, and an entry of any
     * other type returns only those two fields.
     */
    val componentUnionFields: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "type",
            nonNull(ContentTypeDefinitions.contentType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "ParagraphComponent",
            listOf("ParagraphComponent"),
            emptyList(),
            TextPropertySchemasB.descriptors
        ),
        InlineFragmentNode(
            "ImageComponent",
            listOf("ImageComponent"),
            emptyList(),
            ImageComponentSelections.imageFields
        )
    )

    /**
     * Root selection. id and headline are non-null while the rest may be null. components is
     * list(...): the list may be null, and an element of it may itself be null.
     */
    val componentsFields: List<FieldNode> = listOf(
        FieldNode(
            "id",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "sourceId",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "dateModified",
            DateScalarType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "headline",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "teaserHeadline",
            StringType.scalarType,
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
            imageComponentFields
        ),
        FieldNode(
            "teaserImage",
            ImageComponentDefinition.imageComponent,
            null,
            emptyList(),
            emptyList(),
            imageComponentWithTypeFields
        ),
        FieldNode(
            "audio",
            NarrationDefinitions.narrationType,
            null,
            emptyList(),
            emptyList(),
            narrationFragments
        ),
        FieldNode(
            "components",
            list(ArticleComponentDefinitions.articleComponentType),
            null,
            emptyList(),
            emptyList(),
            componentUnionFields
        )
    )
}
