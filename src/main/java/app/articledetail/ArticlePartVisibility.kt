/*
 * Records whether the body part at a given index is visible; the part type may be null.
 */
package app.articledetail

import bodyparts.ArticleBodyPart

data class ArticlePartVisibility(
    val bodyPartType: ArticleBodyPart?,
    val index: Int,
    val visible: Boolean
)
