/*
 * Runs a suspending block against a SQL database. Kind 0 wraps the block in an explicit
 * transaction, and any other kind hands the block to useConnection inside a UseConnectionBlock. In
 * both cases the block's result is passed back unchanged.
 */
package symeza

import app.database.UseConnectionBlock

class SemanticsSuspendLambda(
    private val kind: Int,
    private val database: SqlDatabase,
    private val block: suspend () -> Any?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The transaction is always ended, committed only when the block succeeded.
                database.beginTransaction()
                try {
                    val result = block()
                    database.setTransactionSuccessful()
                    return result
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                return database.useConnection(false, UseConnectionBlock(0, null, database, block))
            }
        }
    }
}
