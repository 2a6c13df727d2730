/*
 * Whether the reader may open a piece of content: a request names the kind of content (an article
 * or a video) and its id, and the resolver answers with the reader's access state. An open state
 * (allowed, unlocked, subscribed, available) lets the content open; a failure carries the reason,
 * and a paywall or locked reason names the paywall to show.
 */
package app.access

import app.paywall4.PaywallType

sealed class AccessKind

object ArticleAccessKind : AccessKind()

object VideoAccessKind : AccessKind()

data class ContentAccessRequest(val kind: AccessKind, val contentId: String)

sealed class AccessState

object Allowed : AccessState()

object Unlocked : AccessState()

object Subscribed : AccessState()

object Available : AccessState()

object Denied : AccessState()

data class Failure(val reason: AccessReason) : AccessState()

sealed interface AccessReason

enum class NoReason : AccessReason { NONE }

/** The paywall that a closed piece of content shows. */
data class PaywallInfo(val paywallType: PaywallType)

data class PaywallReason(val info: PaywallInfo) : AccessReason

data class LockedReason(val info: PaywallInfo) : AccessReason

/**
 * Answers access requests from the reader's subscription: a subscriber may open everything; any
 * other reader meets the default paywall.
 */
class ContentAccessResolver(private val isSubscribed: () -> Boolean) {
    suspend fun resolve(request: ContentAccessRequest): AccessState =
        if (isSubscribed()) Subscribed else Failure(PaywallReason(PaywallInfo(PaywallType.Default)))
}
