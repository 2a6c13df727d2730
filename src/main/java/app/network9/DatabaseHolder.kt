package app.network9

import app.media5.DownloadDatabase

/**
 * Wraps one AppDatabase instance (its download tables: DownloadDatabase) that is never reassigned.
 */
class DatabaseHolder(
    val database: DownloadDatabase,
)
