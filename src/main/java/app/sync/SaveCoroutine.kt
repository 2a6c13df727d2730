/*
 * Both methods pass k4_2.F the history database and a SuspendCall built from the DAO and the
 * stored time. They differ only in the final argument, 0 or 1.
 */
package app.sync

import app.audio.track.SuspendCall
import com.google.android.gms.internal.measurement.k4_2

private class SaveCoroutine(val this_: BrirarixHistorySync, val timeMs: Long) {
    private suspend fun BrirarixHistorySync.saveKindZero() {
        k4_2.F(
            brirarixHistoryDao.db,
            SuspendCall(brirarixHistoryDao, this@SaveCoroutine.timeMs, null, 0),
        )
    }

    private suspend fun BrirarixHistorySync.saveKindOne() {
        k4_2.F(
            brirarixHistoryDao.db,
            SuspendCall(brirarixHistoryDao, this@SaveCoroutine.timeMs, null, 1),
        )
    }
}
