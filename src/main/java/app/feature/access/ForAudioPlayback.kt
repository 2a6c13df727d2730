/*
 * An access request that carries an ArticleMatch as its audio content.
 */
package app.feature.access

import app.access.AccessRequest
import app.content.match.ArticleMatch

data class ForAudioPlayback(val audioContent: ArticleMatch) : AccessRequest()
