/*
 * What RetryScheduler decides for a download request that failed: retry it later
 * (ScheduleRetry), give up because its attempts are used up (ExhaustedRequest), or nothing, because
 * the request is no longer stored (RequestNotFound).
 */
package app.network9

interface RetryDecision

object RequestNotFound : RetryDecision {
    override fun toString(): String = "RequestNotFound"
}
