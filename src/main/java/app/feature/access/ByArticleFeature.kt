/*
 * An access request for a content type, with an optional article id and premium podcast flag.
 */
package app.feature.access

import app.access.AccessRequest
import app.content.model.ContentType

data class ByArticleFeature(val feature: ContentType, val articleId: String?, val isPremiumPodcast: Boolean) : AccessRequest()
