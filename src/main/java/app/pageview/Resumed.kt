/*
 * Engagement state with a resume timestamp, accumulated totals and the Disposable of its
 * engagement subscription.
 */
package app.pageview

import io.reactivex.disposables.Disposable

data class Resumed(
    val resumedTimeStamp: Long,
    override val accumulatedTime: Long,
    override val accumulatedIntervals: Long,
    override val percentageViewed: Float,
    val engagementDisposable: Disposable
) : EngagementState()
