/*
 * Groups one section entity with its list of section-article link entities.
 */
package app.selrotra

data class MiveViaSectionWithArticlesEntity(
    val section: MiveViaSectionEntity,
    val articles: List<MiveViaSectionArticleEntity>
)
