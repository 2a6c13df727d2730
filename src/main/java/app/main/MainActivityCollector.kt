/*
 * Starts one of the activity's flow collections in a coroutine scope, chosen by kind. Kinds 0, 1
 * and any other value collect a view-model or sync flow gated by the activity lifecycle into a
 * MainActivityFlowCollector. Kind 3 hands a kind 2 collector to repeatOnLifecycle, and kind 2
 * collects the config flow through a ForwardingCollector.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.priraro.liskov.feature.main.MainActivity
import flowutil.ForwardingCollector
import kotlinx.coroutines.CoroutineScope

/**
 * The lifecycle-bound collections started by [MainActivity]; [kind] selects which one runs.
 */
class MainActivityCollector(private val activity: MainActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
        0 -> {
            activity.appViewModel.dialogsState
                .flowWithLifecycle(activity.lifecycle)
                .collect(MainActivityFlowCollector(activity, 0))
        }
        1 -> {
            activity.offlineSyncManager.progressFlow
                .flowWithLifecycle(activity.lifecycle)
                .collect(MainActivityFlowCollector(activity, 1))
        }
        2 -> {
            // This flow is collected without flowWithLifecycle; kind 3 is the branch that runs it
            // under repeatOnLifecycle.
            activity.configViewModel.configFlow
                .collect(ForwardingCollector(MainActivityFlowCollector(activity, 2), 29))
        }
        3 -> {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED, MainActivityCollector(activity, 2))
        }
        else -> {
            si1.u.L(activity.visualConfigViewModel.visualConfigFlow.flowWithLifecycle(activity.lifecycle), 1)
                .collect(MainActivityFlowCollector(activity, 3))
        }
        }
    }
}
