package app.network9

import com.priraro.liskov.core.database.AppDatabase

/**
 * Wraps one AppDatabase instance that is never reassigned.
 */
internal class DatabaseHolder(
    val database: AppDatabase,
)
