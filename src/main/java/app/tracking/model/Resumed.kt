/*
 * ViewState variant holding the resumed timestamp, accumulated time and intervals, percentage
 * viewed, and engagementDisposable.
 */
package app.tracking.model

import io.reactivex.disposables.b_2

internal data class Resumed(
    val resumedTimeStamp: Long,
    override val accumulatedTime: Long,
    override val accumulatedIntervals: Long,
    override val percentageViewed: Float,
    val engagementDisposable: b_2,
) : ViewState()
