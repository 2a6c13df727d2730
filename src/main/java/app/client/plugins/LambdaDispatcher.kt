/*
 * Implements a one-argument function whose behaviour is chosen by an integer index, so one class
 * can serve as many small callbacks. Each branch casts the stored target and the argument to the
 * types that branch expects, then runs a short action. The actions cover job completion and
 * cancellation, player UI state updates, tab and navigation events, preference pruning, usage
 * upload, descriptor building, selection semantics and scroll clamping. Callers must pair each
 * index with a target of the matching type, because a mismatch throws ClassCastException at the
 * first cast. Any index outside 0 to 28 falls through to the privacy-event branch.
 */
package app.client.plugins

import android.os.Build
import android.util.SizeF

import batching.EventBatch

import builders.ValueBuilder

import androidx.media3.common.text.CueGroup

import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.consent.NotificationConsentFragment
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import com.priraro.liskov.feature.settings.privacy.PrivacyDeleteAccountFragment
import com.google.android.gms.internal.measurement.d4_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.config.api.model.SdkConfiguration

import components.ConfigureBlock
import components.LabelledItem

import consent.AllowClicked
import consent.CloseScreen
import consent.ConsentEvent
import consent.EnableNotifications

import androidx.room.TransactionScope

import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorKinds

import effects.EffectHost

import errors.ErrorLambdas

import flags.FlagQuery

import fragments.BaseFragment

import hometab.HomeTabState
import hometab.HomeTabViewModel

import app.home.tabs.HomeTabsViewModel
import hometabs.TabIndexSelected

import homenav.NavigateToDestination
import homenav.NavigationViewModel

import java.util.Collections
import java.util.HashSet
import java.util.Objects

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import jobs.JobExceptions
import kotlinx.coroutines.JobImpl
import jobs.RequestJob

import json.JsonWriter

import kotlin.jvm.internal.b1_2
import kotlin.jvm.internal.v0

import lang.NoMatchingBranchException
import lang.ValueTriple

import layout.PackedSize

import mappers.MapperLambdas

import androidx.compose.ui.layout.MeasureScope

import mvi.EventDispatcher

import navcontroller.HostNavigator

import navigation.NavControllers

import network.HeaderInterceptor
import network.HeaderSource

import notifications.NotificationPermissionViewModel

import okhttp3.OkHttpClient

import optional.MaybeValue
import optional.NoValue
import optional.SomeValue

import player.PlaybackSpeedListener

import playercontrols.PlayerController
import playercontrols.PlayerLambdas

import playerui.PlayerUiState

import polymorphic.PolymorphicTypeSerializer

import prefs.MutablePrefs
import prefs.PrefKey

import prepare.PrepareScope

import primitives.StringDescriptors

import privacy.ClosePrivacy
import privacy.OpenDeleteAccount
import privacy.OpenSubscriptionHelp
import privacy.PrivacyEvent

import reporting.ConsumerAdapter
import reporting.FunctionAdapter
import reporting.UsageReporter
import reporting.UsageResultHandler
import reporting.UsageUploadCallable

import requests.RequestLambdas
import requests.RequestSource

import rxadapters.RxFunction

import selection.HandleAnchor
import selection.HandleInfo
import selection.HandleInfoKeys
import selection.HandlePositionSource
import selection.SelectionDisposeEffect

import semantics.SemanticsProperties
import semantics.SemanticsReceiver

import serializers.SerializerLookup

import sharedstate.ConsentSharedViewModel

import speed.PlaybackSpeed

import storage.EditionPreferences

import strings.StringUtils

import subscription.SubscriptionTier

import tabevents.TabReselected

import tasks.SuspendTask

import textfield.HandleType
import textfield.ScrollOffsetState

import tracking.TrackingUserRepository

import usagestats.DailyUsageCounter

import androidx.media3.common.VideoSize

import videohome.TabPositionChanged
import videohome.TierFilterChanged
import app.videohome.tabs.VideoHomeTabState
import app.videohome.tabs.VideoHomeTabViewModel

import videotabs.VideoTabsViewModel

import webview.WebViewArgs

/**
 * Dispatches kotlin invoke() calls to either different
 * classes or different methods or both
 */
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val functionName: Int,
) : Function1<Any?, Any?> {

    /**
     * Binds the video size to branch 17 and does not keep the controller.
     */
    constructor(controller: PlayerController, videoSize: VideoSize) : this(videoSize, 17)

    /**
     * The result depends on the branch: Unit for side-effect branches, a new state or value for
     * the others, and null for branch 21.
     */
    override fun invoke(p1: Any?): Any? = when (functionName) {
        0 -> {
            (target as ConfigureBlock).invoke(p1 as InstallScope)
            Unit
        }

        1 -> {
            (target as CompletableJob).complete()
            Unit
        }

        // Handles completion of the engine job by ending the request job either way: a failure
        // cancels it and keeps the engine error as the cause, and a normal finish completes it.
        2 -> {
            val t = target as RequestJob
            val e = p1 as Throwable?
            val log = EngineLog.logger
            if (e != null) {
                log.log("Cancelling request because engine Job failed with error: $e")
                t.cancel(JobExceptions.cancellationException("Engine failed", e))
            } else {
                log.log("Cancelling request because engine Job completed")
                t.complete()
            }
            Unit
        }

        3 -> {
            (target as DisposableHandle).dispose()
            Unit
        }

        // Cancels with a null cause, so no specific exception is attached.
        4 -> {
            val job: Job = target as JobImpl
            job.cancel(null)
            Unit
        }

        // Returns a new effect and runs nothing here.
        5 -> SelectionDisposeEffect(target as EffectHost, 14)

        6 -> {
            (target as PlaybackSpeedListener).onSpeedChanged(p1 as PlaybackSpeed)
            Unit
        }

        7 -> {
            (target as v0).a = (p1 as PackedSize).packedValue
            Unit
        }

        // Turns an optional user id into a stream: no user gives the empty() result, and a present
        // id maps the repository's users stream with that id.
        8 -> {
            val e = target as TrackingUserRepository
            val b = p1 as MaybeValue
            if (b is NoValue) {
                io.reactivex.m.empty()
            } else {
                if (b !is SomeValue) {
                    // The optional is expected to be either NoValue or SomeValue, and any other
                    // subtype throws.
                    throw NoMatchingBranchException(0)
                }
                val userId = b.value as String
                val edition = e.users.map(RxFunction(MapperLambdas(userId, 24), 4))
                    .distinctUntilChanged()
                edition
            }
        }

        9 -> {
            SemanticsProperties.setLabel(
                p1 as SemanticsReceiver,
                (target as LabelledItem).label()
            )
            Unit
        }

        10 -> {
            val viewModel: EventDispatcher = target as HomeTabsViewModel
            viewModel.dispatch(
                TabIndexSelected(
                    p1 as Int
                )
            )
            Unit
        }

        // Dispatches the position change before the tier filter. Position 1 selects the INSIDER
        // tier and every other position clears the filter to null.
        11 -> {
            val vm = target as VideoHomeTabViewModel
            val b = p1 as VideoHomeTabState
            vm.onEvent(TabPositionChanged(b.currentTabPosition))

            if (b.currentTabPosition == 1) {
                vm.onEvent(
                    TierFilterChanged(
                        SubscriptionTier.INSIDER
                    )
                )
            } else {
                vm.onEvent(TierFilterChanged(null))
            }
            Unit
        }

        // Runs the builder's configure block against the scope, then returns the scope's result.
        // If the block set no result, it returns 0.
        12 -> {
            val d = target as ValueBuilder
            val b = p1 as MeasureScope
            d.configure.invoke(b)

            if (b.hasResult()) {
                b.result()
            } else {
                0
            }
        }

        // Adds a header interceptor only when a header source is present, otherwise returns the
        // builder unchanged.
        13 -> {
            val e = target as HeaderSource?
            var b = p1 as OkHttpClient.Builder
            if (e != null) {
                val withInterceptor: OkHttpClient.Builder? = b.addInterceptor(HeaderInterceptor(e))
                // Keeps the original builder if addInterceptor returns null.
                if (withInterceptor != null) {
                    b = withInterceptor
                }
            }
            b
        }

        // Returns a copy of the tab state with two remote-config flags and the last visited weekly
        // edition id. The id falls back to "" both when the key is missing and when the stored
        // value is null.
        14 -> {
            val d = target as HomeTabViewModel
            val b = p1 as HomeTabState
            val c = d.remoteConfig
            val downloadsEnabled = c.isEnabled(FlagQuery(RemoteConfigKey.DOWNLOADS_ENABLED, false, 6))
            val weeklyTabNameChangeEnabled = c.isEnabled(
                FlagQuery(RemoteConfigKey.WEEKLY_TAB_NAME_CHANGE_ENABLED, false, 6)
            )
            val lastVisitedEditionId = (d.editionStore.source as EditionPreferences).preferences
                .getString("last-weekly-visited-edition-id", "")
            b.copy(
                downloadsFlagEnabled = downloadsEnabled,
                weeklyTabNameChangeEnabled = weeklyTabNameChangeEnabled,
                lastMiveViaId = lastVisitedEditionId ?: ""
            )
        }

        // Asks the shared navigation view model to open the video home destination, passing the
        // argument map through unchanged.
        15 -> {
            val fragment = target as HomeTabFragment
            val arguments = p1 as Map<*, *>
            val viewModel: EventDispatcher = fragment
                .tabViewModel4
                .value as NavigationViewModel
            viewModel.dispatch(
                NavigateToDestination(
                    R.id.navigationVideoHome,
                    "navigationVideoHome",
                    arguments
                )
            )
            Unit
        }

        16 -> {
            val viewModel: EventDispatcher = target as VideoTabsViewModel
            viewModel.dispatch(
                TabReselected(
                    p1 as Int
                )
            )
            Unit
        }

        // Corrects the video's stored size for non-square pixels and places it in the UI state. A
        // zero width or height gives a null size. With 1920x1080 and a ratio of 0.5 the result is
        // 960x1080, and with a ratio of 2 it is 1920x540.
        17 -> {
            val vm = target as VideoSize
            val d = p1 as PlayerUiState
            val originalWidth = vm.width
            val originalHeight = vm.height
            val size = if (originalWidth == 0f || originalHeight == 0f) {
                null
            } else {
                when {
                    vm.pixelAspectRatio < 1f -> SizeF(originalWidth * vm.pixelAspectRatio, originalHeight)
                    vm.pixelAspectRatio > 1f -> SizeF(originalWidth, originalHeight / vm.pixelAspectRatio)
                    else -> SizeF(originalWidth, originalHeight)
                }
            }
            PlayerUiState.copyWith(d, size, false, false, false, null, 30)
        }

        // Copies the cue group's cues into the UI state.
        18 -> {
            val vm = target as CueGroup
            val d = p1 as PlayerUiState
            val b = vm.cues
            PlayerUiState.copyWith(
                d,
                null,
                false,
                false,
                false,
                b,
                15
            )
        }

        // Copies the controller's loading flag into the UI state.
        19 -> {
            val vm = target as PlayerController
            val d = p1 as PlayerUiState
            PlayerUiState.copyWith(
                d,
                null,
                false,
                vm.isLoading,
                false,
                null,
                27
            )
        }

        // Only checks that the argument is a TransactionScope and otherwise ignores it, then
        // invokes the target.
        20 -> {
            p1 as TransactionScope
            (target as androidx.compose.runtime.h_2).invoke()
        }

        // Prunes every Set-valued preference to today's day key. A set that contains today's key
        // becomes an unmodifiable set holding only that key and is counted, and any other
        // Set-valued entry is removed. Entries that are not sets, including the count entry, are
        // skipped.
        21 -> {
            val d = target as DailyUsageCounter
            val b = p1 as MutablePrefs
            val countKey = DailyUsageCounter.COUNT_KEY
            var count = 0L
            for ((key, value) in b.asMap()) {
                when (value) {
                    !is Set<*> -> Unit
                    else -> {
                        val l1 = key as PrefKey
                        // The day key is computed from the current time on every entry, so a run
                        // that crosses a day boundary can compare entries against different keys.
                        val id = d.dayKey(System.currentTimeMillis())
                        when (value.contains(id)) {
                            true -> {
                                val elements = arrayOf<Any?>(id)
                                val set = HashSet<Any?>(1)
                                val element = elements[0]
                                Objects.requireNonNull(element)
                                if (!set.add(element)) {
                                    throw IllegalArgumentException(
                                        StringUtils.withPrefix(element, "duplicate element: ")
                                    )
                                }
                                b.set(l1, Collections.unmodifiableSet(set))
                                count++
                            }

                            else -> b.remove(l1)
                        }
                    }
                }
            }
            // Stores the number of kept sets, or removes the count key when none were kept, so a
            // stored count is never zero.
            when (count) {
                0L -> b.remove(countKey)
                else -> b.set(countKey, count)
            }
            null
        }

        // Groups the batch and the list with an empty list as the third value.
        22 -> ValueTriple(target as EventBatch, p1 as List<*>, emptyList<Any?>())

        // Builds a completable that uploads usage data for one user.
        23 -> {
            val reporter = target as UsageReporter
            val triple = p1 as ValueTriple
            val userIdentifier = triple.first as String
            @Suppress("UNCHECKED_CAST")
            val usageByKey = triple.second as Map<Any?, Map<String, Any?>>
            val sdkConfig = triple.third as SdkConfiguration
            // Drops the keys the SDK configuration excludes, then the entries left empty.
            val usage = usageByKey
                .mapValues { (_, values) -> values.filterKeys { !sdkConfig.q.contains(it) } }
                .filterValues { it.isNotEmpty() }
            // The length of the JSON form decides the path: up to 51200 characters it uploads, and
            // anything longer produces an error that carries the measured length.
            val length = JsonWriter.toJson(usage).length
            val single: io.reactivex.y<*> = if (length <= 51200) {
                io.reactivex.internal.operators.single.c_2(
                    UsageUploadCallable(reporter, sdkConfig, userIdentifier, usage),
                    1
                )
            } else {
                io.reactivex.y.d(
                    ErrorLambdas(StringUtils.surround(length, "Usage too large: ", " > 51200"), 5)
                )
            }
            val subscribed = single.h(io.reactivex.schedulers.e_2.c)
            // Attaches the result handler with mode 0 and then with mode 1. Both handlers receive
            // the filtered usage map, not the unfiltered input.
            val afterSuccess = io.reactivex.internal.operators.single.d_2(
                subscribed,
                ConsumerAdapter(UsageResultHandler(reporter, usage, 0), 29),
                0
            )
            val mapped = io.reactivex.internal.operators.single.d_2(
                afterSuccess,
                FunctionAdapter(UsageResultHandler(reporter, usage, 1), 0),
                1
            )
            val completable = io.reactivex.internal.operators.completable.b_2(mapped, 3)
            io.reactivex.internal.operators.completable.e_2(
                1,
                completable,
                ConsumerAdapter(PlayerLambdas(28), 26)
            )
        }

        // Sets up the prepare scope with a build callback and a prepare task bound to the request
        // source.
        24 -> {
            val e = target as RequestSource
            val c = p1 as PrepareScope
            val e1 = RequestLambdas(0)
            c.onBuild = e1
            c.onPrepare = SuspendTask(e, null, 9)
            Unit
        }

        // Describes a polymorphic value as two elements: a string "type" and a "value" whose name
        // includes the base class's simple name. The serializer's annotations are copied onto the
        // builder.
        25 -> {
            val d = target as PolymorphicTypeSerializer
            val builder = p1 as DescriptorBuilder
            SerializerLookup.lookup(b1_2.a)
            DescriptorBuilder.addElement(builder, "type", StringDescriptors.descriptor, 12)
            DescriptorBuilder.addElement(
                builder,
                "value",
                d4_2.p(
                    "kotlinx.serialization.Polymorphic<" + d.baseClass.simpleName() + ">",
                    DescriptorKinds.valueKind,
                    emptyArray<Descriptor>()
                ),
                12
            )
            builder.annotations = d.annotations
            Unit
        }

        // Publishes cursor handle information for the current handle position under the
        // handle-info semantics key, with a middle anchor.
        26 -> {
            val key = HandleInfoKeys.handleInfoKey
            (target as HandlePositionSource).position().let { id ->
                (p1 as SemanticsReceiver).set(
                    key,
                    HandleInfo(
                        HandleType.Cursor,
                        id,
                        HandleAnchor.Middle,
                        true
                    )
                )
            }
            Unit
        }

        // Applies a scroll delta clamped to the range 0 to maxOffset and returns the part that was
        // used. With offset 10 and max 50, a delta of 60 uses 40 and lands on 50, and a delta of
        // -20 uses -10 and lands on 0.
        27 -> (target as ScrollOffsetState).let { d ->
            val desiredDelta = p1 as Float
            val value = d.offset.floatValue
            val newValue = value + desiredDelta
            val maximumValue = (d.maxOffset.floatValue)
            val consumed = if (newValue > maximumValue) {
                maximumValue - value
            } else if (newValue < 0f) {
                -value
            } else {
                desiredDelta
            }
            d.offset.floatValue = value + consumed
            consumed
        }

        // Closing pops the back stack first and then tells the shared consent view model that
        // consent was handled.
        28 -> {
            val vm = target as NotificationConsentFragment
            when (val event = p1 as ConsentEvent) {
                is CloseScreen -> {
                    val nav = NavControllers.find(vm)
                    // Host navigators are popped through the instrumented NavigationController
                    // call, and other navigators are popped directly.
                    if (nav !is HostNavigator) {
                        nav.popBackStack()
                    } else {
                        NavigationController.popBackStack(nav)
                    }
                    val viewModel = vm.sharedViewModel.value as ConsentSharedViewModel
                    viewModel.onConsentHandled()
                }

                AllowClicked -> {
                    // Below API level 33 the click enables notifications straight away. From 33
                    // upward this branch does nothing.
                    if (Build.VERSION.SDK_INT < 33) {
                        val viewModel = vm.notificationViewModel.value as NotificationPermissionViewModel
                        viewModel.dispatch(EnableNotifications)
                    }
                }

                else -> throw NoMatchingBranchException(0)
            }
            Unit
        }

        else -> {
            // Handles privacy screen events. Closing pops the back stack, and the two open events
            // load the event's URL in the general web view under a localized title.
            val vm: BaseFragment = target as PrivacyDeleteAccountFragment
            when (val event = p1 as PrivacyEvent) {
                is ClosePrivacy -> {
                    val nav = NavControllers.find(vm)
                    if (nav !is HostNavigator) {
                        nav.popBackStack()
                    } else {
                        NavigationController.popBackStack(nav)
                    }
                }

                is OpenSubscriptionHelp -> {
                    val nav = NavControllers.find(vm)
                    val action = WebViewArgs.bundle(
                        event.url,
                        vm.getString(R.string.settings_privacy_subscription_help)
                    )
                    nav.navigate(R.id.navigationGeneralWebview, action, null)
                }

                is OpenDeleteAccount -> {
                    val nav = NavControllers.find(vm)
                    val action = WebViewArgs.bundle(
                        event.url,
                        vm.getString(R.string.settings_privacy_delete_account_title)
                    )
                    nav.navigate(R.id.navigationGeneralWebview, action, null)
                }

                else -> throw NoMatchingBranchException(0)
            }
            Unit
        }
    }
}
