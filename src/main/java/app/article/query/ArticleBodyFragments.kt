package app.article.query

import app.graphql.builder.FieldFactory
import app.schema.AnnotatedTextType
import app.schema.ChunkComponentType
import app.schema.DateScalar
import app.schema.ImageComponentType
import app.schema.StringScalar
import app.schema.TeaserType
import app.schema.TwibTranslationType
import app.schema.ZingerComponentType
import util.AppendUtil

// Compiled GraphQL selection sets for an article and its body parts.
object ArticleBodyFragments {

    /**
     * Selections for each AnnotatedText item under "gobbet". __typename comes first so the
     * response names the concrete type. The AnnotatedText type condition then carries
     * TextSchema.fields. Unlike gobbetAnnotatedTextFieldSelections, the type condition's third
     * argument here is an empty list.
     */
    @JvmStatic
    val gobbetAnnotatedTextSelections: List<cz.s_2>

    /**
     * Same shape as gobbetAnnotatedTextSelections, except the type condition's third argument
     * wraps TextSchema.fields through selectionsArgument. This is the list used for "components"
     * inside a chunk.
     */
    @JvmStatic
    val gobbetAnnotatedTextFieldSelections: List<cz.s_2>

    /**
     * ImageComponent type condition over ImageFields.imageSelections, with an empty third
     * argument. Used by "leadImage".
     */
    @JvmStatic
    val imageComponentSelections: List<cz.s_2>

    /**
     * Same fields as imageComponentSelections, but the third argument wraps them with
     * selectionsArgument. Used by "inlineImage".
     */
    @JvmStatic
    val imageComponentFieldSelections: List<cz.s_2>

    /**
     * Fields selected on each chunk: id and title, the annotated-text components, and the
     * leadImage and inlineImage slots.
     */
    @JvmStatic
    val componentSelections: List<cz.l_2>

    /**
     * Built the same way as gobbetAnnotatedTextFieldSelections. It backs "quote" inside a zinger.
     */
    @JvmStatic
    val quoteAnnotatedTextSelections: List<cz.s_2>

    /**
     * Fields selected on a zinger: author, id and the annotated quote.
     */
    @JvmStatic
    val zingerSelections: List<cz.l_2>

    /**
     * Same content as imageComponentFieldSelections, kept as its own list. It backs "image" under
     * teaser.
     */
    @JvmStatic
    val imageComponentFragmentSelections: List<cz.s_2>

    /**
     * Holds the fields of the body's teaser: headline and image.
     */
    @JvmStatic
    val imageSelections: List<cz.l_2>

    /**
     * Body content fields: gobbet, chunk, zinger and teaser. Each one nests one of the lists
     * above.
     */
    @JvmStatic
    val contentSelections: List<cz.l_2>

    /**
     * Top-level article selection. The body field pulls in contentSelections and, through it,
     * every other list in this object.
     */
    @JvmStatic
    val articleSelections: List<cz.l_2>

    /**
     * Assignments run top to bottom, and a list may only embed lists assigned above it. Kotlin
     * rejects reading one of these vals before it is assigned here, so moving a list below its
     * users breaks the build. Nesting: article → body → gobbet/chunk/zinger/teaser → their parts.
     */
    init {
        gobbetAnnotatedTextSelections = kotlin.collections.listOf(
            cz.l_2(
                "__typename",
                FieldFactory.notNullType(StringScalar.stringType, "__typename", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.m(
                "AnnotatedText",
                FieldFactory.typeConditionList(
                    "AnnotatedText",
                    "AnnotatedText",
                    "typeCondition",
                    "possibleTypes"
                ),
                kotlin.collections.emptyList(),
                TextSchema.fields
            )
        )
        gobbetAnnotatedTextFieldSelections = kotlin.collections.listOf(
            cz.l_2(
                "__typename",
                FieldFactory.notNullType(StringScalar.stringType, "__typename", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.m(
                "AnnotatedText",
                FieldFactory.typeConditionList(
                    "AnnotatedText",
                    "AnnotatedText",
                    "typeCondition",
                    "possibleTypes"
                ),
                FieldFactory.selectionsArgument("selections", TextSchema.fields),
                TextSchema.fields
            )
        )
        imageComponentSelections = kotlin.collections.listOf(
            cz.l_2(
                "__typename",
                FieldFactory.notNullType(StringScalar.stringType, "__typename", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.m(
                "ImageComponent",
                FieldFactory.typeConditionList(
                    "ImageComponent",
                    "ImageComponent",
                    "typeCondition",
                    "possibleTypes"
                ),
                kotlin.collections.emptyList(),
                ImageFields.imageSelections
            )
        )
        imageComponentFieldSelections = kotlin.collections.listOf(
            cz.l_2(
                "__typename",
                FieldFactory.notNullType(StringScalar.stringType, "__typename", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.m(
                "ImageComponent",
                FieldFactory.typeConditionList(
                    "ImageComponent",
                    "ImageComponent",
                    "typeCondition",
                    "possibleTypes"
                ),
                FieldFactory.selectionsArgument("selections", ImageFields.imageSelections),
                ImageFields.imageSelections
            )
        )
        // For every nested field, the fifth argument wraps the same list that is passed sixth.
        // Change both together, or the two copies of the sub-selection disagree.
        componentSelections = kotlin.collections.listOf(
            cz.l_2("id", FieldFactory.notNullType(StringScalar.stringType, "id", "name", "type"), null,
                kotlin.collections.emptyList(), kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2("title", FieldFactory.notNullType(StringScalar.stringType, "title", "name", "type"), null,
                kotlin.collections.emptyList(), kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2(
                "components",
                cz.o_2.a(AnnotatedTextType.type),
                null,
                kotlin.collections.emptyList(),
                FieldFactory.selectionsArgument("selections", gobbetAnnotatedTextFieldSelections),
                gobbetAnnotatedTextFieldSelections
            ),
            cz.l_2(
                "leadImage",
                ImageComponentType.type,
                null,
                AppendUtil.fieldArgs("leadImage", "name", ImageComponentType.type, "type"),
                FieldFactory.selectionsArgument("selections", imageComponentSelections),
                imageComponentSelections
            ),
            cz.l_2(
                "inlineImage",
                ImageComponentType.type,
                null,
                AppendUtil.fieldArgs("inlineImage", "name", ImageComponentType.type, "type"),
                FieldFactory.selectionsArgument("selections", imageComponentFieldSelections),
                imageComponentFieldSelections
            )
        )
        quoteAnnotatedTextSelections = kotlin.collections.listOf(
            cz.l_2(
                "__typename",
                FieldFactory.notNullType(StringScalar.stringType, "__typename", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.m(
                "AnnotatedText",
                FieldFactory.typeConditionList(
                    "AnnotatedText",
                    "AnnotatedText",
                    "typeCondition",
                    "possibleTypes"
                ),
                FieldFactory.selectionsArgument("selections", TextSchema.fields),
                TextSchema.fields
            )
        )
        zingerSelections = kotlin.collections.listOf(
            cz.l_2("author", FieldFactory.notNullType(StringScalar.stringType, "author", "name", "type"), null,
                kotlin.collections.emptyList(), kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2("id", FieldFactory.notNullType(StringScalar.stringType, "id", "name", "type"), null,
                kotlin.collections.emptyList(), kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2(
                "quote",
                cz.o_2.b(AnnotatedTextType.type),
                null,
                kotlin.collections.emptyList(),
                FieldFactory.selectionsArgument("selections", quoteAnnotatedTextSelections),
                quoteAnnotatedTextSelections
            )
        )
        imageComponentFragmentSelections = kotlin.collections.listOf(
            cz.l_2(
                "__typename",
                FieldFactory.notNullType(StringScalar.stringType, "__typename", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.m(
                "ImageComponent",
                FieldFactory.typeConditionList(
                    "ImageComponent",
                    "ImageComponent",
                    "typeCondition",
                    "possibleTypes"
                ),
                FieldFactory.selectionsArgument("selections", ImageFields.imageSelections),
                ImageFields.imageSelections
            )
        )
        imageSelections = kotlin.collections.listOf(
            cz.l_2(
                "headline",
                FieldFactory.notNullType(StringScalar.stringType, "headline", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.l_2(
                "image",
                cz.o_2.b(ImageComponentType.type),
                null,
                kotlin.collections.emptyList(),
                FieldFactory.selectionsArgument("selections", imageComponentFragmentSelections),
                imageComponentFragmentSelections
            )
        )
        // gobbet and chunk pass their type through two cz.o_2 calls, while zinger and teaser pass
        // theirs through one.
        contentSelections = kotlin.collections.listOf(
            cz.l_2(
                "gobbet",
                cz.o_2.a(cz.o_2.b(AnnotatedTextType.type)),
                null,
                kotlin.collections.emptyList(),
                FieldFactory.selectionsArgument("selections", gobbetAnnotatedTextSelections),
                gobbetAnnotatedTextSelections
            ),
            cz.l_2(
                "chunk",
                cz.o_2.a(cz.o_2.b(ChunkComponentType.type)),
                null,
                kotlin.collections.emptyList(),
                FieldFactory.selectionsArgument("selections", componentSelections),
                componentSelections
            ),
            cz.l_2(
                "zinger",
                cz.o_2.b(ZingerComponentType.type),
                null,
                kotlin.collections.emptyList(),
                FieldFactory.selectionsArgument("selections", zingerSelections),
                zingerSelections
            ),
            cz.l_2(
                "teaser",
                cz.o_2.b(TeaserType.type),
                null,
                kotlin.collections.emptyList(),
                FieldFactory.selectionsArgument("selections", imageSelections),
                imageSelections
            )
        )
        // Only id and dateModified are built with notNullType, and both leave the fourth argument
        // empty. datePublished and dateRevised pass the plain DateScalar.dateType and carry
        // fieldConditions in that slot instead.
        articleSelections = kotlin.collections.listOf(
            cz.l_2("id", FieldFactory.notNullType(StringScalar.stringType, "id", "name", "type"), null,
                kotlin.collections.emptyList(), kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2(
                "dateModified",
                FieldFactory.notNullType(DateScalar.dateType, "dateModified", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.l_2(
                "datePublished",
                DateScalar.dateType,
                null,
                FieldFactory.fieldConditions(DateScalar.dateType, "datePublished", "name", "type"),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.l_2(
                "dateRevised",
                DateScalar.dateType,
                null,
                FieldFactory.fieldConditions(DateScalar.dateType, "dateRevised", "name", "type"),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.l_2(
                "body",
                cz.o_2.b(TwibTranslationType.type),
                null,
                kotlin.collections.emptyList(),
                FieldFactory.selectionsArgument("selections", contentSelections),
                contentSelections
            )
        )
    }
}
