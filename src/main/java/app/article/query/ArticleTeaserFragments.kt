package app.article.query

import app.graphql.builder.FieldFactory
import app.schema.DateScalar
import app.schema.ImageComponentType
import app.schema.Provider2
import app.schema.StringScalar
import util.AppendUtil

// Compiled GraphQL selection sets for an article teaser.
object ArticleTeaserFragments {

    /**
     * Uses CaptionedImageFields.captionedImageSelections rather than ImageFields.imageSelections,
     * so teaser images get a different field set from body and podcast images.
     */
    @JvmStatic
    val imageComponentSelections: List<cz.s_2>

    /**
     * Teaser fields, including the embed URLs and the provider enum. Field order in this list is
     * the order they are selected.
     */
    @JvmStatic
    val teaserSelections: List<cz.l_2>

    /**
     * imageComponentSelections must be assigned before teaserSelections, because teaserImage
     * embeds it.
     */
    init {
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
                CaptionedImageFields.captionedImageSelections
            )
        )
        // gameType, embedUrl, embedLevelUrl, id and url use notNullType, and provider uses
        // notNullEnumType over Provider2. dateFirstPublished, flyTitle, headline, rubric and
        // sourceId pass the plain type with fieldConditions in the fourth argument.
        teaserSelections = kotlin.collections.listOf(
            cz.l_2(
                "dateFirstPublished",
                DateScalar.dateType,
                null,
                FieldFactory.fieldConditions(DateScalar.dateType, "dateFirstPublished", "name", "type"),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.l_2("gameType", FieldFactory.notNullType(StringScalar.stringType, "gameType", "name", "type"), null,
                kotlin.collections.emptyList(), kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2("embedUrl", FieldFactory.notNullType(StringScalar.stringType, "embedUrl", "name", "type"), null,
                kotlin.collections.emptyList(), kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2("embedLevelUrl",
                FieldFactory.notNullType(StringScalar.stringType, "embedLevelUrl", "name", "type"), null,
                kotlin.collections.emptyList(), kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2(
                "flyTitle",
                StringScalar.stringType,
                null,
                FieldFactory.fieldConditions(StringScalar.stringType, "flyTitle", "name", "type"),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.l_2("headline", StringScalar.stringType, null,
                FieldFactory.fieldConditions(StringScalar.stringType, "headline", "name", "type"),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2("id", FieldFactory.notNullType(StringScalar.stringType, "id", "name", "type"), null,
                kotlin.collections.emptyList(), kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2(
                "provider",
                FieldFactory.notNullEnumType(Provider2.type, "provider", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.l_2("rubric", StringScalar.stringType, null,
                FieldFactory.fieldConditions(StringScalar.stringType, "rubric", "name", "type"),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2("sourceId", StringScalar.stringType, null,
                FieldFactory.fieldConditions(StringScalar.stringType, "sourceId", "name", "type"),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2(
                "teaserImage",
                ImageComponentType.type,
                null,
                AppendUtil.fieldArgs("teaserImage", "name", ImageComponentType.type, "type"),
                FieldFactory.selectionsArgument("selections", imageComponentSelections),
                imageComponentSelections
            ),
            cz.l_2("url", FieldFactory.notNullType(StringScalar.stringType, "url", "name", "type"), null,
                kotlin.collections.emptyList(), kotlin.collections.emptyList(),
                kotlin.collections.emptyList())
        )
    }
}
