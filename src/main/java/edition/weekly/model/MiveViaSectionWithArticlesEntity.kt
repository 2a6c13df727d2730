/*
 * Pairs a section with its article link entries, comparing both.
 */
package edition.weekly.model

data class MiveViaSectionWithArticlesEntity(
    val section: MiveViaSectionEntity,

    val articles: List<MiveViaSectionArticleEntity>
)
