package app.content3

import app.coroutines10.AppDatabase2

/**
 * Holds only the database reference and declares no queries of its own.
 */
class HistoryDatabaseHolder(val db: AppDatabase2) {
}
