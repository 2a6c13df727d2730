/*
 * Describes, as nested lists of field and inline-fragment nodes, which fields a frontpage query
 * reads: rootFields is the top level, its "sections" field nests articlesFields, whose "articles"
 * field nests articleFields, and "cover" and "squareCover" nest the two image-component lists.
 * Each nested list is passed to its parent FieldNode twice, once wrapped by an ArticleUtils helper
 * and once as it stands. The lists are plain vals of one object, so Kotlin builds them top to
 * bottom when the object is first used, and every list sits above the list that refers to it.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.ArticleType
import app.content2.DateScalarType
import app.content2.EditionSchemas
import app.content2.EditionSectionType
import app.content2.EditionType
import app.content2.ImageComponentDefinition
import app.content2.LayoutType
import app.content2.Region2
import app.content2.StringType
import app.context.ApolloInput
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.NamedToken
import app.context.Selection2
import app.context.asListType

// Compiled GraphQL selection sets for the frontpage fields.
object FrontpageFields {
    /**
     * Nested by "cover": it always asks for "__typename" and adds an inline fragment whose type
     * condition is ImageComponent and whose fields come from ImageSchemas.descriptors. The
     * fragment's third argument is an empty list, which is the only place this list differs from
     * imageComponentSelectionFields.
     */
    val imageComponentFields: List<Selection2> = listOf(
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
            ImageSchemas.descriptors
        )
    )

    /**
     * Nested by "squareCover" and shaped like imageComponentFields, except that the fragment's
     * third argument is built by ArticleUtils.emptyListChecked from ImageSchemas.descriptors
     * instead of being empty. The two lists are separate, so changing one does not change the
     * other.
     */
    val imageComponentSelectionFields: List<Selection2> = listOf(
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
            ArticleUtils.emptyListChecked("selections", ImageSchemas.descriptors),
            ImageSchemas.descriptors
        )
    )

    /**
     * Selection for each element of "articles": "__typename" plus an Article fragment filled from
     * ContentFragments.contentSelections. It must stay above articlesFields, because initializers
     * in an object run in declaration order and a reference to a list declared further down would
     * see it still null.
     */
    val articleFields: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "Article",
            ArticleUtils.checkedListOf("Article", "Article", "typeCondition", "possibleTypes"),
            emptyList(),
            ContentFragments.contentSelections
        )
    )

    /**
     * Fields of one entry of "sections". Leaf fields take one of two forms, both also used in
     * rootFields: a type wrapped by checkedSingleFrom or checkedSingleFromSource with an empty
     * fourth list ("id", "layoutType"), or the bare type with a fourth list from emptyListFor
     * ("tegId", "name"). Only "articles" has children; its type is ArticleType passed through
     * asListType, and articleFields is its nested selection.
     */
    val articlesFields: List<FieldNode> = listOf(
        FieldNode(
            "id",
            ArticleUtils.checkedSingleFrom(StringType.type, "id", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "tegId",
            StringType.type,
            null,
            ArticleUtils.emptyListFor(StringType.type, "tegId", "name", "type"),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "name",
            StringType.type,
            null,
            ArticleUtils.emptyListFor(StringType.type, "name", "name", "type"),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "layoutType",
            ArticleUtils.checkedSingleFromSource(LayoutType.type, "layoutType", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "articles",
            ArticleType.type.asListType(),
            null,
            emptyList(),
            ArticleUtils.emptyListChecked("selections", articleFields),
            articleFields
        )
    )

    /**
     * Top-level frontpage selection, declared last because it reads every list above. "cover" and
     * "squareCover" share one image type but nest different lists. "sections" is the only field
     * with arguments: singletonListOf receives EditionSchemas.orderByField, an ApolloInput mapping
     * "countryCode" to NamedToken("countryCode") under "arguments", and articlesFields under
     * "selections". Its value is a named token rather than a literal, unlike the fixed 1 in
     * PodcastFields.
     */
    val rootFields: List<FieldNode> = listOf(
        FieldNode(
            "id",
            ArticleUtils.checkedSingleFrom(StringType.type, "id", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "tegId",
            ArticleUtils.checkedSingleFrom(StringType.type, "tegId", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "headline",
            StringType.type,
            null,
            ArticleUtils.emptyListFor(StringType.type, "headline", "name", "type"),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "flyTitle",
            StringType.type,
            null,
            ArticleUtils.emptyListFor(StringType.type, "flyTitle", "name", "type"),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "datePublished",
            ArticleUtils.checkedSingleFrom(DateScalarType.type, "datePublished", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "editionType",
            ArticleUtils.checkedSingleFromSource(EditionType.type, "editionType", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "issueDate",
            ArticleUtils.checkedSingleFrom(DateScalarType.type, "issueDate", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "rubric",
            StringType.type,
            null,
            ArticleUtils.emptyListFor(StringType.type, "rubric", "name", "type"),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "region",
            Region2.type,
            null,
            ArticleUtils.emptyListForSource(Region2.type, "region", "name", "type"),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "cover",
            ImageComponentDefinition.imageComponent,
            null,
            kotlin.collections.unsigned.a_2.p("cover", "name", ImageComponentDefinition.imageComponent, "type"),
            ArticleUtils.emptyListChecked("selections", imageComponentFields),
            imageComponentFields
        ),
        FieldNode(
            "squareCover",
            ImageComponentDefinition.imageComponent,
            null,
            kotlin.collections.unsigned.a_2.p("squareCover", "name", ImageComponentDefinition.imageComponent, "type"),
            ArticleUtils.emptyListChecked("selections", imageComponentSelectionFields),
            imageComponentSelectionFields
        ),
        FieldNode(
            "sections",
            EditionSectionType.type.asListType(),
            null,
            emptyList(),
            ArticleUtils.singletonListOf(
                EditionSchemas.orderByField,
                ApolloInput(mapOf("countryCode" to NamedToken("countryCode"))),
                "arguments",
                articlesFields,
                "selections"
            ),
            articlesFields
        )
    )
}
