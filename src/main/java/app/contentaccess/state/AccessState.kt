/*
 * The reader's access to one article: free to all, granted by a subscription, restricted (the
 * paywall of [Restricted.type] stands before [Restricted.contentId]), or unknown.
 */
package app.contentaccess.state

import app.paywall4.PaywallType

sealed class AccessState {
    data object Free : AccessState()

    data object Granted : AccessState()

    data class Restricted(val type: PaywallType, val contentId: String) : AccessState()

    data object Unavailable : AccessState()
}
