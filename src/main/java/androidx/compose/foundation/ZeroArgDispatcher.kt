/*
 * Routes a no-argument callback to one of many behaviours chosen by caseId, using the bound
 * receiver, when a branch needs one, as its target. Branches forward actions to listing, feed,
 * content and page objects, check which thread is running, and read process startup and memory
 * information from Android. Several ids repeat the same ContentViewModel action (4, 9, 13 and 17;
 * 5, 10 and 14; 6, 11 and 15; 8, 12 and 16), and case 28 matches the else branch. Side-effect
 * branches return Unit; the rest return a Boolean, a number, a read value or a StartupInfo.
 */
package androidx.compose.foundation

import android.app.ActivityManager
import android.os.Build
import android.os.Looper
import android.os.Process
import androidx.lifecycle.viewModelScope
import commands.ContentEvent
import compat.StartInfoApi
import content.ContentStateUpdate
import content.ContentTask
import content.ContentViewModel
import feed.FeedTask
import feed.FeedViewModel
import feedevents.FeedEvent
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.BoundFunctionReference
import kotlinx.coroutines.launch
import listing.ListingViewModel
import loaders.LoadTask
import loading.ReloadTask
import pages.PageController
import reducers.StateReducer
import app.startup.StartupInfo
import startup.StartupInfoSource
import values.ValueReader

/**
 * Any caseId above 28 runs the else branch, and each receiver cast throws if the bound object has
 * another type.
 */
class ZeroArgDispatcher(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int, val caseId: Int) :
    BoundFunctionReference(arity, flags, owner, receiver, name, signature),
    Function0<Any?> {
    override fun invoke(): Any? =
        when (caseId) {
            // Returns whatever ValueReader.read produces for the receiver's streamingData.
            0 -> ValueReader.read((this.receiver as ArticleLoader).streamingData)
            1 -> {
                val viewModel = this.receiver as ListingViewModel
                // The reducer is applied synchronously before the LoadTask coroutine is launched.
                viewModel.reduce(StateReducer(8))
                viewModel.viewModelScope.launch(block = LoadTask(viewModel, null, 26))
                Unit
            }
            2 -> {
                (this.receiver as FeedViewModel).sendEvent(FeedEvent(8))
                Unit
            }
            3 -> {
                (this.receiver as FeedViewModel).run {
                    // The event is sent before reload is called.
                    sendEvent(FeedEvent(4))
                    reload()
                }
                Unit
            }
            4 -> {
                (this.receiver as ContentViewModel).run { updateState(ContentStateUpdate(this, 1)) }
                Unit
            }
            5 -> {
                (this.receiver as ContentViewModel).destroy()
                Unit
            }
            6 -> {
                (this.receiver as ContentViewModel).pause()
                Unit
            }
            7 -> {
                val viewModel = this.receiver as ContentViewModel
                viewModel.scope.launch(block = ContentTask(viewModel, null, 2))
                Unit
            }
            8 -> {
                (this.receiver as ContentViewModel).sendEvent(ContentEvent(23))
                Unit
            }
            9 -> {
                (this.receiver as ContentViewModel).run { updateState(ContentStateUpdate(this, 1)) }
                Unit
            }
            10 -> {
                (this.receiver as ContentViewModel).destroy()
                Unit
            }
            11 -> {
                (this.receiver as ContentViewModel).pause()
                Unit
            }
            12 -> {
                (this.receiver as ContentViewModel).sendEvent(ContentEvent(23))
                Unit
            }
            13 -> {
                (this.receiver as ContentViewModel).run { updateState(ContentStateUpdate(this, 1)) }
                Unit
            }
            14 -> {
                (this.receiver as ContentViewModel).destroy()
                Unit
            }
            15 -> {
                (this.receiver as ContentViewModel).pause()
                Unit
            }
            16 -> {
                (this.receiver as ContentViewModel).sendEvent(ContentEvent(23))
                Unit
            }
            17 -> {
                (this.receiver as ContentViewModel).run { updateState(ContentStateUpdate(this, 1)) }
                Unit
            }
            // A case-sensitive prefix match on the current thread's name, returning a Boolean;
            // case 19 checks the other prefix the same way.
            18 -> Thread.currentThread().name.startsWith("Firebase Background Thread #", false)
            19 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)
            // True on any thread other than the main looper's thread.
            20 -> !Looper.getMainLooper().isCurrentThread
            21 -> {
                // The result is null when there is no ActivityManager, no history, or an empty
                // history, and a StartupInfo with a null timestamp when key 1 is absent.
                var startTimestamp: Long? = null
                var startupInfo: Any? = null
                val activityManager = (this.receiver as StartupInfoSource).context.getSystemService(ActivityManager::class.java)
                if (activityManager != null) {
                    val history = StartInfoApi.historicalStartInfo(activityManager)
                    if (history != null) {
                        // Only the first entry of the returned history is used.
                        val info = history.firstOrNull()
                        if (info != null) {
                            val timestamp = info.startupTimestamps[1]
                            if (timestamp != null) {
                                // Nanoseconds become milliseconds by truncation, so 2_500_000_000
                                // gives 2500.
                                startTimestamp = TimeUnit.NANOSECONDS.toMillis(timestamp)
                            }
                            startupInfo = StartupInfo(startTimestamp, info.reason)
                        }
                    }
                }
                startupInfo
            }
            22 -> {
                val info = ActivityManager.RunningAppProcessInfo()
                // getMyMemoryState fills the passed object, and its importance Int is returned.
                ActivityManager.getMyMemoryState(info)
                info.importance
            }
            23 ->
                if (Build.VERSION.SDK_INT >= 33) Process.getStartRequestedUptimeMillis()
                else Process.getStartUptimeMillis()
            24 -> {
                (this.receiver as PageController).run {
                    // prepare runs before load.
                    prepare()
                    load()
                }
                Unit
            }

            25 -> {
                (this.receiver as PageController).retry()
                Unit
            }
            26 -> {
                val viewModel = this.receiver as FeedViewModel
                // Cases 26 and 27 launch the same task type and differ only in its last argument.
                viewModel.scope.launch(block = FeedTask(viewModel, null, 4))
                Unit
            }
            27 -> {
                val viewModel = this.receiver as FeedViewModel
                viewModel.scope.launch(block = FeedTask(viewModel, null, 3))
                Unit
            }
            28 -> {
                val viewModel = this.receiver as FeedViewModel
                // The filter is read before the old job is cancelled, and the new reload uses it.
                val filter = viewModel.currentFilter
                // Cancelling the previous job first means loadJob holds only the newest reload,
                // and an earlier reload still running is cancelled.
                viewModel.loadJob?.cancel(null)
                viewModel.loadJob = viewModel.scope.launch(block = ReloadTask(viewModel, true, filter, null, 1))
                Unit
            }

            else -> {
                val viewModel = this.receiver as FeedViewModel
                val filter = viewModel.currentFilter
                viewModel.loadJob?.cancel(null)
                viewModel.loadJob = viewModel.scope.launch(block = ReloadTask(viewModel, true, filter, null, 1))
                Unit
            }
        }
}
