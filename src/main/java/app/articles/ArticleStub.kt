/*
 * Article summary whose image URL and publish date may be absent.
 */
package app.articles

data class ArticleStub(
    val tegId: String,
    val title: String,
    val rubric: String,
    val imageUrl: String?,
    val datePublished: String?,
    val isPremiumPodcast: Boolean
    )
