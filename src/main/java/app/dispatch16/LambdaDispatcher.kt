/*
 * Carries many small function bodies in one Function1 class, picking the body at call time from
 * the integer fixed at construction. Each instance pairs a captured target with a case number, and
 * invoke casts both the target and the single argument to the types that case expects. Side-effect
 * cases return Unit, while the rest return a new state copy, a query result or whatever a
 * delegated call returns. Nothing is shared between cases or between instances, and the target is
 * never replaced after construction.
 */
package app.dispatch16

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Toast
import airship.debug.AirshipDebugUiState
import airship.debug.AirshipDebugViewModel
import app.article.state.BaseTopicState
import app.article.state.ScreenState
import auth.debug.AuthDebugUiState
import app.bugs2.BugReportStore
import app.dao.HomeCollectionItemsDao
import app.audio.track.PlaylistVideosDao
import app.date.ServiceH
import app.debug.screen.DebugStateEvent
import app.debugmenu.NavigateBack
import app.debugmenu.NavigateToAccountTypeDebug
import app.debugmenu.NavigateToAirshipDebug
import app.debugmenu.NavigateToAuth
import app.debugmenu.NavigateToElrifenDebug
import app.debug.screen.NavigateToConfigDetails
import app.debugmenu.NavigateToSolviRenAllowance
import app.debugmenu.NavigateToInsiderOnboarding
import app.debugmenu.NavigateToMockGraphQlQueries
import app.debugmenu.NavigateToPaywall
import app.debugmenu.NavigateToPaywallEditor
import app.debugmenu.NavigateToVideoPlayerDebug
import app.debug.screen.SetShortcutEnabledState
import app.debug.screen.ShowMessage
import app.dialog.ActionButton2
import app.dialog.AlertDialogState2
import app.entitlements.Entitlements
import app.foryou.ForYouNewslettersViewModel
import app.foryou.actions.ExpandedChanged
import app.helpers2.AppHelpers
import app.homefeed.HomeCollectionItemEntity
import app.main.MainActivityViewModel
import app.main.SetDebugShortcutState
import app.mapping.MappedFlow
import app.notifications2.PreferenceQueryBlock
import app.paywall.PaywallType
import app.pip.PipSourceViewHost
import app.podcasts.model.Podcast
import app.navigation4.BaseSelectionEvent
import app.navigation4.PodcastUiState
import app.navigation4.ShowListFilterSelected
import app.preferences.PreferenceRepository
import app.screenstate.ContentState
import app.tracking.events.QueryData
import app.tracking.events.TrackedEvent
import app.tracking.model.ActiveVideoState
import app.tracking.model.Completed
import app.tracking.model.ProgressHandler
import app.tracking.model.Resumed
import app.tracking.model.Started
import app.tracking.model.VideoState
import app.tracking.model.VideoViewTracker
import app.util10.AppUtils
import app.video2.VideoHomeCollection
import app.video2.VideoHomeCollectionWithVideos
import app.viewinterop.ViewFactoryHolder
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import com.priraro.liskov.feature.settings.debug.DebugFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.EventTrackerImpl
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.config.api.model.SdkConfiguration
import okhttp3.WebSocket

/** Shared lambda body; [caseIndex] selects which body runs against [target]. */
class LambdaDispatcher(
    val target: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * The casts in every branch are unchecked until invoke runs. A target or argument of the wrong
     * type throws ClassCastException at call time, not when the dispatcher is built.
     */
    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The argument must be a Boolean, and it is passed through unchanged as the new
                // expanded flag.
                val viewModel = target as ForYouNewslettersViewModel
                val isExpanded = p as Boolean
                viewModel.dispatchAction(ExpandedChanged(isExpanded))
                return Unit
            }
            1 -> {
                // Only this case accepts a null target, so a missing host makes the call a no-op
                // through the safe call below.
                val sourceViewHost = target as PipSourceViewHost?
                val sourceView = p as View
                sourceViewHost?.attachPipSourceView(sourceView)
                return Unit
            }
            2 -> {
                val webSocket = target as WebSocket
                // The socket is closed with status code 1001 and no reason text.
                webSocket.close(1001, null)
                return Unit
            }
            3 -> {
                val clipComposeView = target as ViewFactoryHolder
                val composeView = clipComposeView.view
                val parent: ViewParent? = composeView.parent
                // If the view has no parent, or its parent is not a ViewGroup, nothing is detached
                // and the view is still returned.
                val parentView = parent as? ViewGroup
                parentView?.removeView(composeView)
                return composeView
            }
            4 -> {
                // The result is whatever the static helper returns for this tracker and event.
                return EventTrackerImpl.i(target as EventTrackerImpl, p as TrackedEvent)
            }
            5 -> {
                val tracker = target as VideoViewTracker
                val positionMs = p as Long
                // A zero value skips all work, which keeps the division below from ever dividing
                // by zero.
                val durationMs = tracker.offsetMs
                if (durationMs != 0L) {
                    // The position is clamped into 0..duration before dividing. For example, 45000
                    // of 90000 gives 0.5, and 120000 clamps to 90000 and gives 1.0.
                    val percentile = (positionMs.coerceIn(
                        LongRange(0L, durationMs)
                    ).toFloat()) / durationMs

                    val isInvalid = percentile > 1f || percentile < 0f

                    if (!isInvalid) {
                        val welredorTracker = tracker.tracker as com.welredor.android.a_2
                        var value: VideoState = welredorTracker.l

                        // Only Started and Resumed states move forward. Completed is written back
                        // unchanged, and any other VideoState throws NoWhenBranchMatchedException.
                        if (value is ActiveVideoState) {
                            check(0.0f <= percentile && percentile <= 1.0f) {
                                "Percentage must be within the range of 0 to 1, actual value: $percentile"
                            }
                            val b0: ActiveVideoState = value
                            val currentPercentile = b0.percentage
                            // Keeping the larger of the stored and new fraction means the recorded
                            // percentage never goes down when playback seeks backwards. For
                            // example, a stored 0.8 and a new 0.3 keep 0.8.
                            val best = Math.max(currentPercentile, percentile)
                            val sequenceId: Long = b0.sequenceId
                            val videoId: Long = b0.videoId

                            // The state is rebuilt with the same sequence and video ids, so only
                            // the percentage changes.
                            value = if (b0 is Started) {
                                Started(sequenceId, videoId, best)
                            } else if (b0 is Resumed) {
                                b0.copy(sequenceId = sequenceId, videoId = videoId, percentage = best)
                            } else {
                                throw NoWhenBranchMatchedException()
                            }
                        } else if (value != Completed) {
                            throw NoWhenBranchMatchedException()
                        }

                        // Writing back happens for Completed as well, so the stored state is
                        // always reassigned once the fraction is valid.
                        welredorTracker.l = value
                    }
                }
                return Unit
            }
            6 -> {
                val tracker = target as com.welredor.android.a_2
                // This builds a new object from the tracker's f field and the constant 1, and
                // ignores the argument.
                return io.reactivex.internal.operators.maybe.b_2(tracker.f, 1)
            }
            7 -> {
                val provider = target as VideoState
                val pair = p as Pair<*, *>
                val first = (pair.first as Number).toLong()
                val second = (pair.second as Number).toLong()
                // The target must really be a Started state, or the cast throws. For example, a
                // pair (4, 10) with offset 5 gives (10, 10), since 4 + 1 + 5 = 10. The second
                // value passes through unchanged.
                return Pair(first + 1L + (provider as Started).offset, second)
            }
            8 -> {
                val configurator = target as ProgressHandler
                val pair = p as Pair<*, *>
                val versionNumber = (pair.first as Number).toLong()
                val durationMs = (pair.second as Number).toLong()
                // The first argument is the product of the two pair values. For example, a pair
                // (3, 2000) calls invoke(6000, 3).
                configurator.invoke(durationMs * versionNumber, versionNumber)
                return Unit
            }
            9 -> {
                val queryData = target as QueryData
                // The result comes straight from the static helper, with the captured query data
                // and the configuration argument.
                return TriggersProviderImpl.B(queryData, p as SdkConfiguration)
            }
            10 -> {
                val fragment = target as DebugFragment
                // Every object event maps to one navigation action with no arguments. Events that
                // carry data are matched by type, and any event not listed throws.
                when (val event = p as DebugStateEvent) {
                    NavigateToAccountTypeDebug -> {
                        AppUtils.findNavController(fragment)
                            .e(R.id.action_debug_to_accountTypeDebugFragment, null, null)
                    }
                    NavigateToAirshipDebug -> {
                        AppUtils.findNavController(fragment)
                            .e(R.id.action_debug_to_airshipDebugFragment, null, null)
                    }
                    NavigateToElrifenDebug -> {
                        AppUtils.findNavController(fragment)
                            .e(R.id.action_debug_to_elrifenDebugFragment, null, null)
                    }
                    NavigateToPaywall -> {
                        AppUtils.findNavController(fragment)
                            .e(R.id.action_debug_to_paywallFragment, null, null)
                    }
                    NavigateToPaywallEditor -> {
                        AppUtils.findNavController(fragment)
                            .e(R.id.action_about_to_paywallEditorFragment, null, null)
                    }
                    NavigateToAuth -> {
                        AppUtils.findNavController(fragment)
                            .e(R.id.action_debug_to_authFragment, null, null)
                    }
                    NavigateToVideoPlayerDebug -> {
                        AppUtils.findNavController(fragment)
                            .e(R.id.navigationVideoPlayerDebug, null, null)
                    }
                    NavigateToSolviRenAllowance -> {
                        AppUtils.findNavController(fragment)
                            .e(R.id.action_debug_to_solviRenAllowanceFragment, null, null)
                    }
                    NavigateToInsiderOnboarding -> {
                        AppUtils.findNavController(fragment)
                            .e(R.id.insider_onboarding_graph, null, null)
                    }
                    NavigateToMockGraphQlQueries -> {
                        AppUtils.findNavController(fragment)
                            .e(R.id.action_debug_to_mockGraphQlQueriesDebugFragment, null, null)
                    }
                    is ShowMessage -> {
                        Toast.makeText(fragment.l0(), event.message, Toast.LENGTH_SHORT).show()
                    }
                    NavigateBack -> {
                        val controller = AppUtils.findNavController(fragment)
                        // Controllers of the type ou.f0_2 are popped through the
                        // NavigationController helper, and all others through their own h method.
                        if (controller is ou.f0_2) {
                            NavigationController.popBackStack(controller)
                        } else {
                            controller.h()
                        }
                    }
                    is NavigateToConfigDetails -> {
                        val controller = AppUtils.findNavController(fragment)
                        // The config key travels to the destination under the "config_key" bundle
                        // entry. A null key is stored as null.
                        val args = Bundle().apply { putString("config_key", event.configKey) }
                        controller.e(
                            R.id.action_debug_to_calveRaDebugFragment,
                            args,
                            null
                        )
                    }
                    is SetShortcutEnabledState -> {
                        // The cast to MainActivityViewModel throws if the fragment's secondary
                        // view model is some other type.
                        val vm = fragment.secondaryViewModel.value as MainActivityViewModel
                        vm.dispatchAction(
                            SetDebugShortcutState(isPipShortcutEnabled = event.enabled)
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            11 -> {
                val disposable = target as io.reactivex.disposables.b_2
                // The argument is ignored, and the disposable captured at construction is
                // disposed.
                disposable.dispose()
                return Unit
            }
            12 -> {
                val reactorState = target as ContentState
                // The captured state is returned as is, whatever argument is passed.
                return reactorState
            }
            13 -> {
                val fragment = target as PodcastsFragment
                val paywallType = p as PaywallType
                // The fixed false is passed as the third argument for every paywall type.
                AppHelpers.navigateToPaywall(
                    AppUtils.findNavController(fragment),
                    paywallType,
                    false
                )
                return Unit
            }
            14 -> {
                val event = target as BaseSelectionEvent
                val state = p as PodcastUiState
                // Only ShowListFilterSelected events are supported here. Any other
                // BaseSelectionEvent fails the cast with ClassCastException.
                return state.copy(
                    selectedShowListFilterId = (event as ShowListFilterSelected).filterId
                )
            }
            15 -> {
                val podcast = target as Podcast
                val state = p as PodcastUiState
                // This returns a copy of the state with only the featured podcast replaced.
                return state.copy(featuredPodcast = podcast)
            }
            16 -> {
                val viewModel = target as AirshipDebugViewModel
                val state = p as AirshipDebugUiState
                return state.copy(
                    androidDeviceId = viewModel.deviceId
                )
            }
            17 -> {
                val repository = target as PreferenceRepository
                val source = repository.localSource
                // The call receives the repository's local database, the flag true, the six table
                // names below and a query block built from the same source.
                val flow = uf1.l0.c0(
                    source.database,
                    true,
                    arrayOf(
                        "follow",
                        "tags",
                        "shows",
                        "notification_preferences_override",
                        "notification_preferences",
                        "notification_groups"
                    ),
                    PreferenceQueryBlock(source, 1)
                )
                // The resulting flow is wrapped with selector 13 of MappedFlow before it is
                // returned.
                return MappedFlow(flow, 13)
            }
            18 -> {
                val repo = target as HomeCollectionItemsDao
                val db = p as wv.a_2
                val sql = "SELECT * FROM home_collection_items"
                // Every row of the table is read in cursor order, with no filtering and no
                // ordering clause.
                val cursor = db.v1(sql)
                try {
                    // Column indexes are looked up once before the loop, so each row reads columns
                    // by position.
                    val colHomeItemId = ed.d_2.Q(cursor, "homeItemId")
                    val colItemId = ed.d_2.Q(cursor, "itemId")
                    val colIndex = ed.d_2.Q(cursor, "index")
                    val colOverrides = ed.d_2.Q(cursor, "overrides")
                    val colType = ed.d_2.Q(cursor, "type")
                    val result = ArrayList<HomeCollectionItemEntity>()
                    while (cursor.r1()) {
                        val homeItemId = cursor.V0(colHomeItemId)
                        val itemId = cursor.V0(colItemId)
                        // The index column is read as a long and narrowed to Int, so values beyond
                        // the Int range wrap.
                        val indexInt = cursor.getLong(colIndex).toInt()
                        // A SQL NULL overrides column becomes a null string, which is still handed
                        // to the converter.
                        val overridesRaw = if (cursor.isNull(colOverrides)) null else cursor.V0(colOverrides)
                        val overridesValue: Overrides? =
                            (repo.overridesConverter.value as ServiceH).toOverrides(overridesRaw)
                        val typeValue = cursor.V0(colType)
                        // The stored type string is converted into the entity's type through the
                        // helper before the entity is built.
                        val converted = BugReportStore.toHomeItemType(typeValue)
                        result.add(HomeCollectionItemEntity(homeItemId, itemId, indexInt, overridesValue, converted))
                    }
                    return result
                } finally {
                    // Closing the cursor in finally releases it even when a converter throws
                    // partway through the rows.
                    cursor.close()
                }
            }
            19 -> {
                val dao = target as PlaylistVideosDao
                val db = p as wv.a_2
                // The rows are sorted by the backquoted order column, and that order is kept in
                // the returned list.
                val sql = "SELECT * FROM video_home_collections ORDER BY `order` ASC"
                val cursor = db.v1(sql)
                try {
                    val colPlaylistId = ed.d_2.Q(cursor, "playlist_id")
                    val colName = ed.d_2.Q(cursor, "name")
                    val colType = ed.d_2.Q(cursor, "type")
                    val colOrder = ed.d_2.Q(cursor, "order")
                    val colUpdatedAt = ed.d_2.Q(cursor, "updated_at")
                    // playlist id -> videos, filled by the DAO after the ids are collected
                    val mapList = uk.e_2<String, ArrayList<Any?>>(0)
                    // The first pass only collects distinct playlist ids, each paired with an
                    // empty list, so duplicates share one list.
                    while (cursor.r1()) {
                        val key = cursor.V0(colPlaylistId)
                        if (!mapList.containsKey(key)) {
                            mapList.put(key, ArrayList())
                        }
                    }
                    // The cursor is reset before the second pass, because both passes walk the
                    // same rows.
                    cursor.reset()
                    dao.loadPlaylistVideos(db, mapList)
                    val result = ArrayList<VideoHomeCollectionWithVideos>()
                    while (cursor.r1()) {
                        val playlistId = cursor.V0(colPlaylistId)
                        val name = cursor.V0(colName)
                        val type = cursor.V0(colType)
                        val orderInt = cursor.getLong(colOrder).toInt()
                        val updatedAt = cursor.getLong(colUpdatedAt)
                        val collection = VideoHomeCollection(
                            playlistId,
                            name,
                            type,
                            orderInt,
                            updatedAt
                        )
                        val key2 = cursor.V0(colPlaylistId)
                        // getValue cannot miss here, because the first pass added every playlist
                        // id the second pass reads.
                        val value = mapList.getValue(key2)
                        // Each collection is paired with the list the DAO filled for its id, which
                        // may still be empty.
                        result.add(VideoHomeCollectionWithVideos(collection, value))
                    }
                    return result
                } finally {
                    cursor.close()
                }
            }
            20 -> {
                (target as yl.n0_2).a(p as fo.g)
                // The call is forwarded with the argument cast to fo.g, and the dispatcher returns
                // Unit.
                return Unit
            }
            21 -> {
                val pipeline = target as yl.v0
                val provider = p as pn.y
                // When the observed value is null, the draw bounds fall back to xm.f_2.e.
                val drawBounds = (pipeline.g.A.value as xm.f_2?) ?: xm.f_2.e
                // A null result here is routed to fl.a_2.d with the message "Required value was
                // null." instead of reaching the final call.
                val activeBounds = pipeline.e.e()
                    ?: fl.a_2.d("Required value was null.")
                return ul.h_2.e(drawBounds, activeBounds, provider)
            }
            22 -> {
                val pipeline = target as yl.z0_2
                val dragEvent = p as um.d_2
                val clipDescription = dragEvent.a.clipDescription
                // The pipeline is invoked on every call, so the accepted types are fetched fresh
                // for each drag event.
                val mimeTypes = pipeline.invoke() as Iterable<zk.a_2>
                // This returns true if any type is the constant zk.a_2.c or appears in the clip
                // description. An empty list gives false, and a null description matches only the
                // constant.
                return mimeTypes.any { mime ->
                    mime == zk.a_2.c || (clipDescription?.hasMimeType(mime.a) == true)
                }
            }
            23 -> {
                val topicState = target as BaseTopicState
                val screenState = p as ScreenState
                // Setting a new topic also turns off the date picker and drops any pending dialog
                // in one copy.
                return screenState.copy(
                    topicState = topicState,
                    canShowDatePicker = false,
                    pendingDialog = null
                )
            }
            24 -> {
                val alertState = target as AlertDialogState2
                val semanticsScope = p as wn.e0_2
                val title = alertState.title
                // Semantics are set only when a title exists, and both calls run in order on the
                // same scope.
                if (title != null) {
                    wn.c0_2.a(semanticsScope)
                    wn.b0_2.u(semanticsScope, title)
                }
                return Unit
            }
            25 -> {
                val actionButton = target as ActionButton2
                val semanticsScope = p as wn.e0_2
                val description = actionButton.description
                // This matches the title case above, using the button's description instead, and
                // again nothing is set when it is null.
                if (description != null) {
                    wn.c0_2.a(semanticsScope)
                    wn.b0_2.u(semanticsScope, description)
                }
                return Unit
            }
            else -> {
                // Every case number outside 0 to 25, negative ones included, falls here and needs
                // an Entitlements target.
                val entitlements = target as Entitlements
                val state = p as AuthDebugUiState
                return state.copy(entitlements = entitlements)
            }
        }
    }
}
