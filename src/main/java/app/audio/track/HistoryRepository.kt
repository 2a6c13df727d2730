/*
 * The app database's listening-history DAO (AppDatabase_Impl.historyRepository, made once per
 * database on first use) is the first commit's app.content3.HistoryDao: the brirarix_histories
 * table's reads and writes.
 */
package app.audio.track

typealias HistoryRepository = app.content3.HistoryDao
