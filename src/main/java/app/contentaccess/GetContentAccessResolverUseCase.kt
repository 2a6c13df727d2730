/*
 * Resolves the reader's access to an article that a link (for instance in an edition's PDF)
 * points at: granted with a subscription, else behind the default paywall.
 */
package app.contentaccess

import app.contentaccess.result.ContentAccessResult
import app.contentaccess.state.AccessState
import app.paywall4.PaywallType

class GetContentAccessResolverUseCase(private val isSubscribed: () -> Boolean) {
    operator fun invoke(articleId: String): ContentAccessResult = runCatching {
        if (isSubscribed()) AccessState.Granted else AccessState.Restricted(PaywallType.Default, articleId)
    }.fold({ ContentAccessResult.Success(it) }, { ContentAccessResult.Failure(it) })
}
