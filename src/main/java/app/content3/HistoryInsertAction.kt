package app.content3

import androidx.sqlite.SQLiteConnection as SqlConnection

class HistoryInsertAction(
    val dao: TrackDao,
    val items: ArrayList<Any?>,
    val mode: Int
) : (SqlConnection) -> Unit {
    // The mode selects which of the dao's adapters writes the items
    override fun invoke(connection: SqlConnection) {
        // Only mode 0 uses insertAdapter; every other value falls through to tableAdapter.
        when (mode) {
            0 -> dao.insertAdapter.insert(connection, items)
            else -> dao.tableAdapter.insert(connection, items)
        }
    }
}
