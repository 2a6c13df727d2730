/*
 * One adapter class fits many callback interfaces. Every method casts target to the type it needs
 * and either forwards the call or handles it inline; kind picks the branch in methods that have
 * several. A kind paired with the wrong target type fails with a ClassCastException at call time.
 * createFormats, onNativeAdLoaded and test ignore kind.
 */
package app.bridge3

import adapters.EventAdapter
import app.analytics6.AliasSyncCallback
import analyticsresults.AnalyticsResult
import app.analytics6.IdentifyResultHandler
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.f3_2
import app.cache.SharedCache
import ai.belmetor.core.ChatController
import com.google.android.gms.internal.ads.xj0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.continueplaying.ui.ComposeLambdaDispatcher
import containers.ContainerView
import containers.InsetsGroup
import containers.LayoutListener
import app.article.ui4.LambdaDispatcher
import errors.ErrorReporter
import filtering.Entry
import filtering.FilterConfig
import app.debug.SwitchedFunction1
import graphics.Insets2
import immutables.ImmutableListFactory
import insets.InsetsBuilder30
import insets.InsetsBuilder34
import insets.InsetsBuilderBase
import insets.ViewAccessibility
import insets.WindowInsetsListener
import layout.InsetsRoot
import lifecycle.LifecycleEvent
import logs.Logger3
import nativeads.NativeAdUiState
import nativeads.NativeAdViewModel
import network.NetworkSettings
import app.apm.network.SdkTheme
import observers.ValueObserver
import app.ads4.ResponseHolder
import presenters.VideoAttachmentPresenter
import app.coroutines4.QueryDispatcher
import screenrecording.service.RecordingController
import recording.StopGuard
import results.SingleResult
import reviewinfo.ReviewResult
import reviews.ReviewHolder
import app.util3.ObfuscatedDelegateHolder
import app.runnables.TaskRunner
import screenrecord.ActivityResult
import screenrecord.StopReason
import common.BelmetorUtils
import app.core.SdkState2
import services.ServiceCallback
import app.settings.SettingsLambda
import app.player3.TrackGroupInfo
import tracks.FormatFactory
import tracks.FormatSource
import tracks.TrackFormatItem
import validation.KeyValidator

class CallbackAdapter(val target: Any, val kind: Int) : FormatFactory, io.reactivex.functions.g<Any?>, ValueObserver, LayoutListener, ServiceCallback, io.talbelia.functions.a_2<Any?>, io.reactivex.functions.o_2<Any?, Any?>, OnCompleteListener<Any?>, io.reactivex.functions.d_2<Any?, Any?>, WindowInsetsListener {
    /**
     * Builds one item per track index from 0 until tracks.length. With length 3, indexes 0, 1 and
     * 2 read trackSupport[0..2], so trackSupport must hold at least that many entries. The target
     * must be a FormatSource for any kind.
     */
    override fun createFormats(
        trackType: Int,
        tracks: TrackGroupInfo,
        trackSupport: IntArray,
    ): w01.r1<TrackFormatItem> {
        val source = target as FormatSource
        val builder = ImmutableListFactory.builder()
        for (trackIndex in 0 until tracks.length) {
            builder.add(TrackFormatItem(trackType, tracks, trackIndex, source, trackSupport[trackIndex]))
        }
        return builder.build()
    }
    override fun accept(e: Any?) {
        when (kind) {
            // Which SessionFlowMapper step runs depends on that mapper's own kind, and its return
            // value is dropped.
            0 -> (target as SessionFlowMapper).invoke(e)
            8 -> {
        val controller = target as ChatController
        val state = e as SdkState2
        // Only the DISABLED state, compared by identity, acts. The pending session is cleared
        // before setEnabled runs, and a null responseHolder skips the settings step.
        if (state === SdkState2.DISABLED) {
            controller.pendingSession = null
            controller.setEnabled(true)
            (controller.responseHolder as ResponseHolder?)?.applyAnalyticsSettings()
        }
    }
            10 -> {
        val stopGuard = target as StopGuard
        val lifecycleEvent = e as LifecycleEvent

        // All three conditions must hold. The stop is recorded and networking is turned off before
        // the subscription is disposed, and dispose runs only on a subscription that is not yet
        // disposed.
        if (lifecycleEvent === LifecycleEvent.FINISH && !stopGuard.finished && StopGuard.isEligible()) {
            SharedCache.getSharedInstance().recordStop(StopReason.STOP_DELETE)
            SdkTheme.getConfig()
            NetworkSettings.getInstance().networkEnabled = false

            if (!(stopGuard.subscription as io.talbelia.disposables.b_2).isDisposed) {
                (stopGuard.subscription as io.talbelia.disposables.b_2).dispose()
            }
        }
    }
            11 -> {
        val presenter = target as VideoAttachmentPresenter
        val screenRecordEvent = e as ActivityResult
        // Codes 2 and 0 attach the returned uri, and code 4 attaches null. Codes 0 and 4 also
        // reset the recording controller, every handled code disposes the presenter's
        // subscriptions last, and any other code does nothing.
        when (screenRecordEvent.resultCode) {
            2 -> {
                presenter.attachVideoToMessage(screenRecordEvent.uri)
                presenter.disposeSubscriptions()
            }
            0 -> {
                presenter.attachVideoToMessage(screenRecordEvent.uri)
                RecordingController.getInstance().resetState()
                presenter.disposeSubscriptions()
            }
            4 -> {
                presenter.attachVideoToMessage(null)
                RecordingController.getInstance().resetState()
                presenter.disposeSubscriptions()
            }
        }
    }
            // These kinds forward the value unchanged; any kind not listed needs an
            // IdentifyResultHandler target.
            17 -> (target as SettingsLambda).invoke(e)
            21 -> (target as AliasSyncCallback).invoke(e)
            22 -> (target as AliasSyncCallback).invoke(e)
            23 -> (target as IdentifyResultHandler).invoke(e)
            else -> (target as IdentifyResultHandler).invoke(e)
        }
    }
    override fun apply_2(p0: Any?): Any? = when (kind) {
        7 -> {
        // Example: with flag 0x400 set, an entry with a valid key gives null and one with an
        // invalid key passes. With the flag clear, every non-null entry passes, and a null entry
        // always gives null.
        val config = target as FilterConfig
        val entry = p0 as Entry?
        // With flag 0x400 set, entries whose key is valid are dropped
        if (entry != null && ((config.flags and 0x400) == 0 || !KeyValidator.isValid(entry.key))) entry else null
    }
        // The function's result must be a Boolean, or the cast throws.
        9 -> (target as SwitchedFunction1).invoke(p0) as Boolean
        // The target's result is dropped and a fixed value is returned instead.
        14 -> {
        (target as f3_2).invoke(p0)
        io.reactivex.internal.operators.completable.f_2.b
    }
        16 -> (target as LambdaDispatcher).invoke(p0) as io.reactivex.e_2
        18 -> (target as QueryDispatcher).invoke(p0) as io.reactivex.e_2
        19 -> (target as SettingsLambda).invoke(p0) as Long
        20 -> (target as AliasSyncCallback).invoke(p0) as SingleResult
        24 -> (target as EventAdapter).invoke(p0) as List<*>
        25 -> (target as SettingsLambda).invoke(p0) as io.reactivex.e_2
        // Returns AnalyticsResult.Success whatever the adapter returned, unless the call throws.
        27 -> {
        (target as EventAdapter).invoke(p0)
        AnalyticsResult.Success
    }
        else -> (target as LambdaDispatcher).invoke(p0) as io.reactivex.e_2
    }
    /**
     * The target must be a NativeAdViewModel for any kind.
     */
    override fun onNativeAdLoaded(p0: xj0_2) {
        val state = (target as NativeAdViewModel).state

        Logger3.instance.apply {
            setTag("NexdAds")
            info("[Native] loaded")
        }

        // The old ad is cleared before the new one is stored, so the UI state below reads the new
        // ad; its tag becomes an empty string when absent. When isShown is true, show runs both
        // before and after the state is set.
        state.run {
            clear()
            nativeAd = p0
            if (isShown) show()
            if (needsRefresh) hideLoading()
            moduleState.setValue(NativeAdUiState(nativeAd?.q("NEXDTag")?.toString() ?: "",
            {
                showBehavior()
            },
            adSlotSize,
            loadTime))
            if (isShown) show()
            // The callback runs later on the main thread, after this method has returned.
            Handler(Looper.getMainLooper()).post(TaskRunner(callback, 19))
        }

    }
    override fun onApplyWindowInsets(view: View, insets: xp.r1): xp.r1 = when (kind) {
        // Ignores the incoming insets. It builds new ones with the builder class for the running
        // SDK level, sends them to every child and returns them instead.
        1 -> {
        val group: ViewGroup = target as InsetsRoot
        val builder = when {
            Build.VERSION.SDK_INT >= 34 -> InsetsBuilder34()
            Build.VERSION.SDK_INT >= 30 -> InsetsBuilder30()
            else -> InsetsBuilderBase()
        }.apply {
            setInsets(
                519,
                Insets2.NONE,
            )
        }.build()

        for (i in 0 until group.childCount) {
            ViewAccessibility.dispatchInsets(group.getChildAt(i), builder)
        }

        builder
    }
        // Returns whatever the dispatch returns for the container.
        2 -> ViewAccessibility.dispatchInsets(target as ContainerView, insets)
        else -> {
        // Passes the incoming insets unchanged to each child and returns them.
        val group: ViewGroup = target as InsetsGroup
        for (i in 0 until group.childCount) {
            ViewAccessibility.dispatchInsets(group.getChildAt(i), insets)
        }
        insets
    }
    }
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            12 -> {
        val holder = target as ObfuscatedDelegateHolder
        // Any exception while storing or describing the result is caught and reported instead of
        // leaving the listener.
        try {
            if (task.isSuccessful) {
                (holder.delegate as ReviewHolder).reviewInfo = task.result as ReviewResult
                BelmetorUtils.logDebug("BELMETOR-Surveys", "Google Play In-app review task succeeded")
            } else {
                BelmetorUtils.logErrorWithThrowable(
                    "BELMETOR-Surveys",
                    "Requesting Google Play In-app review failed",
                    Exception("GooglePlay in-app review task did not succeed, result: ${task.exception}"),
                )
            }
        } catch (e: Exception) {
            ErrorReporter.logError(
                e,
                StringBuilder("Couldn't get GooglePlay in-app review request result"),
                "BELMETOR-Surveys",
            )
        }
    }
            else -> {
        // Other kinds only log; they neither read the task nor check whether it succeeded.
        BelmetorUtils.logDebug("BELMETOR-Surveys", "Google Play In-app review ready to show")
    }
        }
    }
    /**
     * Forwards both values, and the target's result must be a Boolean.
     */
    override fun test(p0: Any, p1: Any): Boolean = (target as ComposeLambdaDispatcher).invoke(p0, p1) as Boolean

}
