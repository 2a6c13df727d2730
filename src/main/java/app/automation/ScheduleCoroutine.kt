/*
 * Suspend helpers that drive schedule work on a BookmarkPreviews owner. Preparation runs
 * ensureReady, then a counted dispatch task, then drops the store keys mapped to the schedule, and
 * ends with finishPreparation. Loading returns the loader's payload only when isValid is false at
 * the owner's clock time.
 */
package app.automation

import com.urbanairship.UALog

internal suspend fun prepareSchedule(owner: BookmarkPreviews, scheduleId: String) {
    BookmarkPreviews.ensureReady(owner)
    
    UALog.d { "Preparing schedule $scheduleId" }
    owner.dispatchHolder.primary.runWithCounter(
        DurationContent(owner.dispatchHolder, scheduleId, null, 0)
    )
    
    val store = owner.store
    // The matching keys are copied into a list before removal; for example, {a→s1, b→s2, c→s1}
    // with scheduleId s1 removes a and c.
    val keysToRemove = store.scheduleIdsByKey.filterValues { it == scheduleId }.keys.toList()
    store.removeKeys(keysToRemove)
    
    BookmarkPreviews.finishPreparation(owner)
}

internal suspend fun loadScheduleData(owner: BookmarkPreviews, scheduleId: String): Any? {
    val loader = owner.dispatchHolder.loadByKey(scheduleId)
    if (loader != null) {
        val currentTime = owner.clock.currentTimeMillis()
        if (!loader.isValid(currentTime)) {
            return loader.payload
        }
    }
    // Null covers both a missing loader and one that is still valid at the current time.
    return null
}

internal suspend fun abortIfInactive(owner: BookmarkPreviews, scheduleId: String) {
    UALog.v { "Executor paused, not ready $scheduleId" }
    BookmarkPreviews.items
    owner.processSchedule(scheduleId)
}
