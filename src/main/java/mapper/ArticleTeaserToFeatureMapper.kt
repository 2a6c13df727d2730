package mapper

import article.ArticleTeaser

/**
 * Describes a clicked teaser as an audience-tracking feature: the event's name and its
 * properties. A linked article (opened from inside another teaser) is its own event.
 */
class ArticleTeaserToFeatureMapper {
    fun mapToFeature(article: ArticleTeaser): TeaserFeature = TeaserFeature("article_teaser_click", properties(article))

    fun mapToLinkedFeature(article: ArticleTeaser): TeaserFeature =
        TeaserFeature("linked_article_click", properties(article))

    private fun properties(article: ArticleTeaser): Map<String, Any?> = mapOf(
        "article_id" to article.id,
        "url" to article.url,
        "section" to article.section?.name,
        "topic" to article.topic?.name,
    )

    data class TeaserFeature(val name: String, val properties: Map<String, Any?>)
}
