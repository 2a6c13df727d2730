/*
 * Access state once loaded, holding subscription type, quota status and both monthly limits.
 */
package app.solviren.ui

import app.solviren.QuotaStatus
import feed.FeedPlatform

data class LoadedState(
    val subscriptionType: FeedPlatform?,
    val status: QuotaStatus,
    val registeredLimit: Int,
    val playLimit: Int,
) : SolviRenAccessState()
