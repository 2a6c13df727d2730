/*
 * Builds Android R and later snapshots holding a rolling foreground timeline and a session ID;
 * start and stop only log.
 */
package payload

import android.content.Context
import app.core.AppCompatDelegateBase
import app.util7.AppUtils
import app.util9.NetworkAndSessionHelper
import com.google.android.gms.internal.measurement.z
import org.json.JSONObject

internal class PostAndroidRSnapshotCaptor(
    configurations: NetworkAndSessionHelper,
) : TerminationSnapshotCaptor(configurations) {

    override fun stop() {
        "Shutting down termination snapshot captor".z()
    }

    override fun start() {
        "Starting termination snapshot captor".z()
    }

    public override fun getSnapshot(ctx: Context, oldSnapshot: JSONObject?): TerminationSnapshot {
        val oldParsedSnapshot = AppCompatDelegateBase.parseSnapshot(oldSnapshot)
        val currentState = AppUtils.isAppInForeground(ctx)
        // Appends the current foreground state to the previous timeline and keeps the newest 10: a
        // list of 10 grows to 11, and subList(1, 11) drops the oldest. With no previous timeline,
        // the list holds only the current state.
        val foregroundTimeline = oldParsedSnapshot?.foregroundTimeline?.let {
            it.toMutableList().apply { add(currentState) }.let { list ->
                // Truncate to max of 10 elements.
                if (list.size > 10) list.subList(1, list.size) else list
            }.toList()
        } ?: listOf(currentState)
        // Reuses the previous snapshot's ID when it has one, else builds one from the current
        // session.
        val sessionId = oldParsedSnapshot.resolveSessionCompositeId()
        return PostAndroidRTerminationSnapshot(foregroundTimeline, sessionId)
    }
}
