package paging

/**
 * Either keeps collecting changes of the pager's tables, or refreshes the tracker once;
 * in both cases the paging source is invalidated when its tables changed.
 */
internal class InvalidationObserver(val pager: LimitOffsetPager<*>, val initializeInvalidationTracker: Boolean, ) {
    /**
     * Collecting keeps this call suspended until the flow ends or its job is cancelled, while the
     * other branch returns after one check.
     */
    suspend operator fun invoke() {
            if (initializeInvalidationTracker) {
                val tableNames = pager.tables
                // Every emission of the collected flow invalidates the paging source.
                pager.database.m().a(arrayOf(*tableNames), false).collect {
                    pager.pagingSource.invalidate()
                }
            } else {
                val tableNames = pager.tables
                val tracker = pager.database.m()

                val invalidated = tracker.b.e(arrayOf(*tableNames), tracker.e, tracker.f)
                // A false result leaves the source valid and the page result unchanged.
                if (invalidated){
                    pager.pagingSource.invalidate()
                }
            }
    }
}
