/*
 * Declares one flat selection of show metadata as FieldNode values, with no nested selections and
 * no inline fragments. Every field follows one of a few fixed patterns, so a new field is added by
 * copying a line that has the matching type and putting the new field name in both places it
 * appears.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.AuthorInfo
import app.content2.CategoryInfo
import app.content2.EpisodeToolbarComposables
import app.content2.IntType
import app.content2.SourceInfo
import app.content2.StringType
import app.context.FieldNode
import app.context.ListTypeBuilder

/**
 * GraphQL ShowFields fragment definitions.
 */
object ShowFields {
    /**
     * Fields typed by StringType or IntType pass that type to emptyListFor, while those typed from
     * CategoryInfo, SourceInfo, AuthorInfo and EpisodeToolbarComposables use emptyListForSource.
     * The field name is repeated inside that call, so renaming a field means changing both
     * strings. The list-typed fields topics and availableSeasons are built with
     * ListTypeBuilder.list and pass plain empty lists instead. The show field named type has
     * nothing to do with the "type" strings passed as check arguments.
     */
    val showFields: List<FieldNode> = listOf(
        FieldNode("id", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "id", "name", "type"), emptyList(), emptyList()),
        FieldNode("cadence", CategoryInfo.cadenceType, null, ArticleUtils.emptyListForSource(CategoryInfo.cadenceType, "cadence", "name", "type"), emptyList(), emptyList()),
        FieldNode("category", SourceInfo.categoryType, null, ArticleUtils.emptyListForSource(SourceInfo.categoryType, "category", "name", "type"), emptyList(), emptyList()),
        FieldNode("description", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "description", "name", "type"), emptyList(), emptyList()),
        FieldNode("imageUrl", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "imageUrl", "name", "type"), emptyList(), emptyList()),
        FieldNode("slug", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "slug", "name", "type"), emptyList(), emptyList()),
        FieldNode("summary", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "summary", "name", "type"), emptyList(), emptyList()),
        FieldNode("title", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "title", "name", "type"), emptyList(), emptyList()),
        FieldNode("topic", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "topic", "name", "type"), emptyList(), emptyList()),
        FieldNode("topics", ListTypeBuilder.list(StringType.type), null, emptyList(), emptyList(), emptyList()),
        FieldNode("type", AuthorInfo.type, null, ArticleUtils.emptyListForSource(AuthorInfo.type, "type", "name", "type"), emptyList(), emptyList()),
        FieldNode("seasonCount", IntType.type, null, ArticleUtils.emptyListFor(IntType.type, "seasonCount", "name", "type"), emptyList(), emptyList()),
        FieldNode("availableSeasons", ListTypeBuilder.list(IntType.type), null, emptyList(), emptyList(), emptyList()),
        FieldNode("teaserColourLight", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "teaserColourLight", "name", "type"), emptyList(), emptyList()),
        FieldNode("teaserColourDark", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "teaserColourDark", "name", "type"), emptyList(), emptyList()),
        FieldNode("teaserColourLightSecondary", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "teaserColourLightSecondary", "name", "type"), emptyList(), emptyList()),
        FieldNode("teaserColourDarkSecondary", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "teaserColourDarkSecondary", "name", "type"), emptyList(), emptyList()),
        FieldNode("showBrand", EpisodeToolbarComposables.showBrandType, null, ArticleUtils.emptyListForSource(EpisodeToolbarComposables.showBrandType, "showBrand", "name", "type"), emptyList(), emptyList()),
    )
}
