/*
 * Wraps an ArticleRepository so it can be passed as one value.
 */
package app.podcast2

import articledata.ArticleRepository

class ArticleRepositoryHolder(
    val articleRepository: ArticleRepository
)
