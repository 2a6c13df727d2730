/*
 * Article event that opens the image viewer on one article's image.
 */
package app.articledetail

data class OpenImageViewerUIEvent(val articleId: String, val imageUrl: String) : ArticleEvent()
