/*
 * An access request that names only a content type and no article.
 */
package app.feature.access

import app.access.AccessRequest
import app.content.model.ContentType

data class ByGeneralFeature(val feature: ContentType) : AccessRequest()
