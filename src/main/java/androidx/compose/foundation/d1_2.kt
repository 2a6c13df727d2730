/*
 * Packs many small no-argument actions into one callable and picks one by caseIndex on each call.
 * Each case casts the receiver to the type it needs, so a receiver of the wrong type throws
 * ClassCastException. Most cases change view-model state through reducers, launch coroutines in
 * the receiver's scope, or call refresh methods, and then return Unit. A few return a value: a
 * Boolean, a nullable StartupInfo, a process importance Int, or an uptime in milliseconds.
 */
package androidx.compose.foundation

import android.app.ActivityManager
import android.os.Build
import android.os.Process
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.CacheViewModel
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import compat.StartInfoCompat
import app.environment.EnvironmentStateReducer
import explore.ExploreBlock
import app.explore.navigation.ExploreViewModel
import app.remoteconfig.StickyFlagParam
import app.pipeline2.MidaVexViewModel
import app.ui.collection.FrameCallback
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import playback2.StateReducer
import refreshing.Refresher
import app.coroutines2.ResumeBlock
import startup.StartupInfo
import startup.StartupInfoProvider
import tasks.MidaVexBlock
import app.article.state.TopicViewModel
import topics.TopicsLaunchBlock
import topics.TopicsRefreshBlock
import topics.TopicsScreenBlock
import topics.TopicsScreenModel
import values.ValueReader
import app.video.ui.PlaybackSyncJob
import app.video.ui.PlayerActionLambda
import app.video.ui.StateHandler
import app.video.ui.VerticalVideoViewModel

/**
 * caseIndex is set once at construction, so each instance always runs the same branch, while the
 * other parameters go to the superclass.
 */
class d1_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : kotlin.jvm.internal.w(arity, flags, owner, receiver, name, signature), () -> Any? {

    /**
     * Indexes 0 to 28 have their own branches, and any other value, including negatives, reaches
     * else and toggles mute.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> ValueReader.read((receiver as f1_2).h)
        1 -> with(receiver as TopicViewModel) {
            // launch returns without waiting, so the three blocks run in no set order and
            // loadingFlag becomes false before any of them finishes.
            scope.launch { TopicsLaunchBlock(this@with, 3)() }
            scope.launch { TopicsRefreshBlock(this@with, 2)() }
            scope.launch { TopicsRefreshBlock(this@with, 0)() }
            loadingFlag.update(false)
            Unit
        }
        2 -> with(receiver as TopicsScreenModel) {
            scope.launch { TopicsScreenBlock(this@with, 0)() }
            Unit
        }
        3 -> with(receiver as CacheViewModel) {
            // Storage is initialised before loadData runs, and both calls run synchronously on the
            // calling thread.
            initialiseStorage()
            loadData()
            Unit
        }
        4 -> {
            (receiver as CacheViewModel).reload()
            Unit
        }
        // Yields false both when no item animator is set and when one is set but idle.
        5 -> (receiver as RecyclerView).itemAnimator?.isRunning == true
        6 -> with(receiver as MidaVexViewModel) {
            // The state update happens synchronously, before the follow-shows block is launched in
            // viewModelScope.
            updateState(FrameCallback(28))
            viewModelScope.launch { MidaVexBlock(this@with, 20)() }
            Unit
        }
        7 -> {
            (receiver as ExploreViewModel).setState(StateReducer(18))
            Unit
        }
        8 -> with(receiver as ExploreViewModel) {
            setState(StateReducer(14))
            publishState()
            Unit
        }
        9 -> {
            // Stays null, and is returned as null, when the ActivityManager service is missing,
            // startReasons returns null, or the list is empty.
            var startupInfo: StartupInfo? = null
            val activityManager =
                (receiver as StartupInfoProvider).context.getSystemService(ActivityManager::class.java)
            if (activityManager != null) {
                val startInfos = StartInfoCompat.startReasons(activityManager)
                if (startInfos != null) {
                    val info = startInfos.firstOrNull()
                    if (info != null) {
                        // Timestamp under key 1 is reported in nanoseconds
                        val startMillis = info.startupTimestamps[1]?.let { TimeUnit.NANOSECONDS.toMillis(it) }
                        startupInfo = StartupInfo(startMillis, info.reason)
                    }
                }
            }
            startupInfo
        }
        10 -> {
            val info = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the passed object in place, so importance is read from it
            // after the call.
            ActivityManager.getMyMemoryState(info)
            info.importance
        }
        // On API 33 and above this uses the requested start uptime, and on older versions it uses
        // getStartUptimeMillis.
        11 -> if (Build.VERSION.SDK_INT >= 33) {
            Process.getStartRequestedUptimeMillis()
        } else {
            Process.getStartUptimeMillis()
        }
        12 -> {
            (receiver as Refresher).refresh()
            Unit
        }
        13 -> {
            (receiver as Refresher).refresh()
            Unit
        }
        14 -> with(receiver as ExploreViewModel) {
            scope.launch { ExploreBlock(this@with, 4)() }
            Unit
        }
        15 -> with(receiver as ExploreViewModel) {
            scope.launch { ExploreBlock(this@with, 3)() }
            Unit
        }
        16 -> with(receiver as ExploreViewModel) {
            // pendingState is read before the old job is cancelled, so the new job gets the state
            // as it was at this call.
            val lastState = pendingState
            menuJob?.cancel()
            // Cancelling first and then reassigning menuJob leaves at most one menu job launched
            // from this path.
            menuJob = scope.launch {
                ResumeBlock(this@with, true, lastState, 2)()
            }
        }
        17 -> with(receiver as ExploreViewModel) {
            val lastState = pendingState
            menuJob?.cancel()
            menuJob = scope.launch {
                ResumeBlock(this@with, true, lastState, 2)()
            }
        }
        18 -> with(receiver as ExploreViewModel) {
            searchController.reset()
            // The search controller is reset before the remote flag is read, and false is passed
            // with the key in StickyFlagParam.
            val showSearchTeaserRedesign =
                exploreUseCases.remoteConfig.getBoolean(
                    StickyFlagParam(
                        RemoteConfigKey.SEARCH_TEASER_REDESIGN_ENABLED,
                        false,
                    )
                )
            setState(EnvironmentStateReducer(showSearchTeaserRedesign, 5))
            publishState()
            Unit
        }
        19 -> with(receiver as ExploreViewModel) {
            setState(StateReducer(20))
            publishState()
            Unit
        }
        20 -> with(receiver as ExploreViewModel) {
            setState(StateReducer(14))
            publishState()
            Unit
        }
        21 -> with(receiver as ExploreViewModel) {
            // The search job is cancelled before the state change and the content reload, and a
            // null job is skipped.
            searchJob?.cancel()
            setState(StateReducer(19))
            reloadContent()
            Unit
        }
        22 -> with(receiver as VerticalVideoViewModel) {
            dispatch(StateHandler(this, 1))
            Unit
        }
        23 -> {
            (receiver as VerticalVideoViewModel).refreshContent()
            Unit
        }
        24 -> {
            (receiver as VerticalVideoViewModel).toggleMute()
            Unit
        }
        25 -> with(receiver as VerticalVideoViewModel) {
            scope.launch { PlaybackSyncJob(this@with, 2)() }
            Unit
        }
        26 -> {
            (receiver as VerticalVideoViewModel).setState(PlayerActionLambda(2))
            Unit
        }
        27 -> with(receiver as VerticalVideoViewModel) {
            dispatch(StateHandler(this, 1))
            Unit
        }
        28 -> {
            (receiver as VerticalVideoViewModel).refreshContent()
            Unit
        }
        else -> {
            (receiver as VerticalVideoViewModel).toggleMute()
            Unit
        }
    }
}
