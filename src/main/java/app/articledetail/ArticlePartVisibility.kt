package app.articledetail

import app.typed.Typed

/**
 * Visibility flag for the body part at one index; the part type may be null.
 */
data class ArticlePartVisibility(
    val bodyPartType: Typed?,
    val index: Int,
    val visible: Boolean
)
