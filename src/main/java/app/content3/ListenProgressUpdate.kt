/*
 * Resets listen progress to 0.0 and stores a new duration, audio URL, generated flag and update
 * time on history rows. A row matches when its id or its article_teg_id equals the given value,
 * and only rows whose audio_url is already non-null change. The statement is closed in a finally
 * block.
 */
package app.content3

class ListenProgressUpdate(private val totalDuration: Double,private val audioUrl: String, private val isAiGenerated: Boolean,private val lastUpdatedAt:Long, private val articleTegId:String) : (wv.a_2) -> Unit {
    override fun invoke(connection: wv.a_2) {
        val statement = connection.v1(SQL)
        try {
            var _argIndex: Int = 1
            statement.u(totalDuration, _argIndex)
            _argIndex = 2
            statement.T(_argIndex, audioUrl)
            _argIndex = 3
            // The flag is stored as 1 for true and 0 for false.
            statement.s(_argIndex, if (isAiGenerated) 1L else 0L)
            _argIndex = 4
            statement.s(_argIndex, lastUpdatedAt)
            _argIndex = 5
            statement.T(_argIndex, articleTegId)
            // The same value fills both WHERE placeholders, one for id and one for article_teg_id.
            _argIndex = 6
            statement.T(_argIndex, articleTegId)
            statement.r1()
        } finally {
            statement.close()
        }
    }

    companion object {
        private val SQL: String =
            "UPDATE brirarix_histories SET " +
                    " listen_progress = 0.0, " +
                    " total_duration = ?, " +
                    " audio_url = ?, " +
                    " is_ai_generated = ?, " +
                    " last_updated_at = ? " +
                    " WHERE (id = ? OR (article_teg_id IS NOT NULL AND article_teg_id = ?)) " +
                    " AND audio_url IS NOT NULL"
    }
}
