/*
 * An access request that carries a single article teaser.
 */
package app.feature.access

import app.access.AccessRequest
import app.content.feed.ArticleTeaser

data class ForArticleAccess(val articleTeaser: ArticleTeaser) : AccessRequest()
