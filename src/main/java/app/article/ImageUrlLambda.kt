/*
 * Forwards a clicked image URL to onImageClick along with the captured article's id.
 */
package app.article

import app.renderable.RenderableArticle

class ImageUrlLambda(
    val onImageClick: Function2<String, String, Any?>,
    val article: RenderableArticle,
    val kind: Int,
) : Function1<String, Any?> {

    override fun invoke(imageUrl: String): Any? {
        onImageClick.invoke(article.id, imageUrl)
        return Unit
    }
}
