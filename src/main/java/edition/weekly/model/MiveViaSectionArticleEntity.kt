/*
 * Links an article to an edition section, together with an index.
 */
package edition.weekly.model

data class MiveViaSectionArticleEntity(
    val editionSectionId: String,
    val editionId: String,
    val articleId: String,
    val index: Int
)
