package app.content3

import app.continuation.EntityInsertAdapter
import app.coroutines10.AppDatabase2

class CacheHolder(
    val db: AppDatabase2
) {
    /**
     * There is one adapter per holder, created with the instance and never reassigned.
     */
    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(22)
}
