/*
 * Builds, once on first access, the selections for a featured podcast, using cz.l_2 and cz.m calls
 * rather than the Apollo builders used for the article lists. Every nested entry receives its
 * child list twice: once wrapped by FieldFactory.selectionsArgument and once as is. Each child
 * list is therefore assigned before its parent: imageComponentSelections before
 * imageFieldSelections, and podcastShowSelections before podcastEpisodeSelections. Both
 * imageFieldSelections and podcastEpisodeSelections come before podcastSelections, the top-level
 * list.
 */
package app.article.query

import app.graphql.builder.FieldFactory
import app.schema.ComponentType2
import app.schema.FeaturedPodcastOverridesType
import app.schema.ImageComponentType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.StringScalar
import util.AppendUtil

// Compiled GraphQL selection sets for a featured podcast.
object PodcastFragments {

    /**
     * A __typename entry and an ImageComponent type-condition entry whose last argument is
     * ImageFields.imageSelections.
     */
    @JvmStatic
    val imageComponentSelections: List<cz.s_2>

    /**
     * A single image entry with ImageComponentType.type, not wrapped by notNullType, nesting
     * imageComponentSelections; used only by overrides.
     */
    @JvmStatic
    val imageFieldSelections: List<cz.l_2>

    /**
     * __typename plus a PodcastShow entry over ShowFields.showFields; nested by show in
     * podcastEpisodeSelections.
     */
    @JvmStatic
    val podcastShowSelections: List<cz.s_2>

    /**
     * __typename, a PodcastEpisode entry over EpisodeFields.episodeFields, and a show entry;
     * nested by podcast in podcastSelections.
     */
    @JvmStatic
    val podcastEpisodeSelections: List<cz.s_2>

    @JvmStatic
    val podcastSelections: List<cz.l_2>

    /**
     * Assignment order is fixed by the nesting: the podcast chain runs show, then episode, then
     * the top list. Reading a child list here before its assignment would find it unassigned.
     */
    init {
        // The __typename entry passes null as its third argument and three empty lists. Every leaf
        // entry in this object follows that pattern, apart from the nullable strings in
        // podcastSelections.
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
        // AppendUtil.fieldArgs receives the field name and type along with the labels name and
        // type. The fifth and sixth arguments both carry imageComponentSelections.
        imageFieldSelections = kotlin.collections.listOf(
            cz.l_2(
                "image",
                ImageComponentType.type,
                null,
                AppendUtil.fieldArgs("image", "name", ImageComponentType.type, "type"),
                FieldFactory.selectionsArgument("selections", imageComponentSelections),
                imageComponentSelections
            )
        )
        // FieldFactory.typeConditionList gets the type name twice, alongside the labels
        // typeCondition and possibleTypes; the image and episode lists use the same form.
        podcastShowSelections = kotlin.collections.listOf(
            cz.l_2(
                "__typename",
                FieldFactory.notNullType(StringScalar.stringType, "__typename", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.m(
                "PodcastShow",
                FieldFactory.typeConditionList(
                    "PodcastShow",
                    "PodcastShow",
                    "typeCondition",
                    "possibleTypes"
                ),
                kotlin.collections.emptyList(),
                ShowFields.showFields
            )
        )
        // The show entry nests podcastShowSelections, assigned just above. It uses
        // PodcastShowType.type without notNullType, so show is not marked non-null.
        podcastEpisodeSelections = kotlin.collections.listOf(
            cz.l_2(
                "__typename",
                FieldFactory.notNullType(StringScalar.stringType, "__typename", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.m(
                "PodcastEpisode",
                FieldFactory.typeConditionList(
                    "PodcastEpisode",
                    "PodcastEpisode",
                    "typeCondition",
                    "possibleTypes"
                ),
                kotlin.collections.emptyList(),
                EpisodeFields.episodeFields
            ),
            cz.l_2(
                "show",
                PodcastShowType.type,
                null,
                AppendUtil.fieldArgs("show", "name", PodcastShowType.type, "type"),
                FieldFactory.selectionsArgument("selections", podcastShowSelections),
                podcastShowSelections
            )
        )
        // id and type take their types from FieldFactory.notNullType and notNullEnumType, with
        // three empty lists. fly, title, headline and description keep the plain
        // StringScalar.stringType and pass FieldFactory.fieldConditions as the fourth argument.
        // overrides and podcast nest imageFieldSelections and podcastEpisodeSelections, both
        // already assigned.
        podcastSelections = kotlin.collections.listOf(
            cz.l_2("id", FieldFactory.notNullType(StringScalar.stringType, "id", "name", "type"), null,
                kotlin.collections.emptyList(), kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2("fly", StringScalar.stringType, null,
                FieldFactory.fieldConditions(StringScalar.stringType, "fly", "name", "type"),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2("title", StringScalar.stringType, null,
                FieldFactory.fieldConditions(StringScalar.stringType, "title", "name", "type"),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()),
            cz.l_2(
                "headline",
                StringScalar.stringType,
                null,
                FieldFactory.fieldConditions(StringScalar.stringType, "headline", "name", "type"),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.l_2(
                "description",
                StringScalar.stringType,
                null,
                FieldFactory.fieldConditions(StringScalar.stringType, "description", "name", "type"),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.l_2(
                "type",
                FieldFactory.notNullEnumType(ComponentType2.type, "type", "name", "type"),
                null,
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList(),
                kotlin.collections.emptyList()
            ),
            cz.l_2(
                "overrides",
                FeaturedPodcastOverridesType.type,
                null,
                AppendUtil.fieldArgs("overrides", "name", FeaturedPodcastOverridesType.type, "type"),
                FieldFactory.selectionsArgument("selections", imageFieldSelections),
                imageFieldSelections
            ),
            cz.l_2(
                "podcast",
                PodcastEpisodeType.type,
                null,
                AppendUtil.fieldArgs("podcast", "name", PodcastEpisodeType.type, "type"),
                FieldFactory.selectionsArgument("selections", podcastEpisodeSelections),
                podcastEpisodeSelections
            )
        )
    }
}
