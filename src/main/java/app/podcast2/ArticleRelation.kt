/*
 * A FeatureFlags subtype that holds only the overridden id for an article.
 */
package app.podcast2

data class ArticleRelation(override val id: String) : FeatureFlags()
