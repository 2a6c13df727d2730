/*
 * Uses the work scheduler to enqueue unique named work and hand the operation result to a helper.
 * It also checks whether any work under a name is running or enqueued.
 */
package app.glance.session

import android.content.Context
import concurrent.SettableResult
import work.UniquePolicy
import work.WorkItemInfo
import work.WorkItemState
import work.WorkTask
import workimpl.WorkSchedulerImpl

internal class WorkSessionHelper {
    suspend fun awaitEnqueue(context: Context, name: String, request: UniquePolicy, constraints: WorkTask) {
        val manager = WorkSchedulerImpl.getInstance(context)
        val operation = manager.enqueueUnique(name, request, constraints)
        com.bumptech.glide.d_2.m(operation.result as SettableResult)
    }

    suspend fun isWorkPending(context: Context, name: String): Boolean {
        val manager = WorkSchedulerImpl.getInstance(context)
        val infos = com.bumptech.glide.d_2.m(manager.getWorkInfos(name)) as List<*>
        // Returns true at the first running or enqueued entry, while an empty list or one with
        // only other states gives false.
        for (i in 0 until infos.size) {
            val info = infos[i] as WorkItemInfo
            if (listOf(WorkItemState.RUNNING, WorkItemState.ENQUEUED).contains(info.state)) {
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField
        val sharedLock = com.google.firebase.messaging.l_2(19)
    }
}
