/*
 * Both methods make the identical call, passing the history database and a DatabaseQueryFunction
 * built with 28 to k4_2.G.
 */
package app.sync

import app.navigation4.DatabaseQueryFunction
import com.google.android.gms.internal.measurement.k4_2

private class FlushCoroutine(val this_: BrirarixHistorySync) {
    private suspend fun BrirarixHistorySync.flush() {
        k4_2.G(brirarixHistoryDao.db, false, true, DatabaseQueryFunction(28))
    }

    private suspend fun BrirarixHistorySync.flushAgain() {
        k4_2.G(brirarixHistoryDao.db, false, true, DatabaseQueryFunction(28))
    }
}
