/*
 * Links an article id to a section and edition, with an integer index.
 */
package app.selrotra

data class MiveViaSectionArticleEntity(
    val editionSectionId: String,
    val editionId: String,
    val articleId: String,
    val index: Int
)
