/*
 * One function class stands in for many small callbacks. caseId picks a branch, first and second
 * are values captured when the instance is built, and the call argument supplies the rest. Each
 * branch casts its three values to the types it expects. It then either performs a side effect and
 * returns Unit, or returns a new value such as a copied UI state, a registration holder or a row
 * count. A caseId paired with values of the wrong types fails with ClassCastException at the first
 * cast.
 */
package ktor.okhttp.engine

import android.content.pm.ActivityInfo
import android.view.SurfaceView
import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import ads.AdResponse
import app.player.ui.FullscreenMode
import app.player.ui.PlayerCommands
import app.player.ui.PlayerLifecycleObserver
import app.player.ui.PlayerViewModel
import app.player.ui.SectionMappers
import app.player2.VideoPlayerUiState
import apperror.AppError
import app.article.ui3.DataLoaded
import app.article.ui3.ZingerArticleLoaded
import app.renderable.Article
import com.priraro.lamarr.R
import com.priraro.liskov.feature.insider.player.debug.VideoPlayerDebugFragment
import common.DisposeAction
import common.ListAction
import common.StateAction
import events.ItemEvent
import homefeed.HomeViewModel
import homefeed.HomeViewModelAction
import homestate.CollectionsState
import app.home.HomeUiState
import cymedex.CymeDexTask
import cymedex.CymeDexUiState
import cymedex.CymeDexViewModel
import cymedex.SuccessState
import app.metrics.LookalikeDataDao
import lookalikemodel.MetricEntity
import network.NetworkErrors
import app.dispatch8.PlaybackEntry
import playerview.SurfaceStateDisposable
import preferencemodel.PreferenceItemModel
import app.torlalia.compose.OnPreferenceToggleChanged
import preferences.PreferencesLifecycleObserver
import screenflags.FlagHolder
import snackbar.SnackbarAction
import snackbar.SnackbarState
import statemodel.StatefulViewModel
import strings.StringProviderImpl
import viewmodel.BaseViewModel

/**
 * caseId selects one branch of invoke, and first and second are the values that branch reads; any
 * caseId outside 0 to 28 reaches the last branch.
 */
class DispatchLambda(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {
    /**
     * input is ignored by branches 4, 5, 8, 10, 17, 18, 20, 22, 24, 25 and the last one.
     */
    override fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                val headers = (first as xd1.q_2)
                val content = (second as ae1.f_2)
                val requestHeaders = (input as xd1.p)
                // The captured headers are appended before the result of content.c(), so the
                // builder receives them in that order.
                requestHeaders.a(headers)
                requestHeaders.a(content.c())
                return Unit
            }
            1 -> {
                val constraints = (first as oo.b_2)
                val placeable = (second as pn.z1_2)
                val scope = (input as pn.y1)
                // Centres the placeable: each offset is half the space left on that axis, e.g. 100
                // across with a 60-wide placeable gives x = 20; integer division drops an odd
                // pixel, and a placeable larger than the space gives a negative offset.
                val x = ((oo.b_2.i(constraints.a) - placeable.a) / 2)
                val y = ((oo.b_2.h(constraints.a) - placeable.b) / 2)
                pn.y1.m(scope, placeable, x, y)
                return Unit
            }
            2 -> {
                val source = (first as il.o0_2)
                val articleLayoutMeasurer = (second as il.z_2)
                val p = ((input as Int))
                // source.b(p) yields a start index in a and a list of item sizes in b.
                val itemRanges = source.b(p)
                var start = itemRanges.a
                val itemSizes = itemRanges.b
                val result = ArrayList<Any?>(itemSizes.size)
                var currentOffset = 0
                // Pairs consecutive indices with offsets from articleLayoutMeasurer.a(running
                // total, size); for start 5 and sizes 10 and 20 this calls a(0, 10) for index 5
                // and a(10, 20) for index 6. An empty size list gives an empty result.
                repeat(itemSizes.size) {
                    val itemSize = (itemSizes[it] as il.d_2).a.toInt()
                    val itemOffset = articleLayoutMeasurer.a(currentOffset, itemSize)
                    result.add(start++ to oo.b_2(itemOffset))
                    currentOffset += itemSize
                }
                return result
            }
            3 -> {
                val articleLayoutMeasurerSource = (first as il.z_2)
                val articleLayoutMeasurer = (second as il.y)
                val p = ((input as Int))
                val snapshot = articleLayoutMeasurerSource.f
                val itemsCount = snapshot.i
                // The height of item p feeds both the available-height query a(0, itemHeight) and
                // the r1 call.
                val itemHeight = snapshot.e(p)
                val availableHeight = articleLayoutMeasurerSource.a(0, itemHeight)
                return articleLayoutMeasurer.r1(p, availableHeight, 0, itemHeight, articleLayoutMeasurer.e)
            }
            4 -> {
                val dataLoaded = (first as DataLoaded)
                val requestedArticle = (second as Article)
                // lastUpdated takes the wall-clock time of this call, so two copies holding the
                // same article still differ.
                return dataLoaded.copy(
                    requestedArticle = requestedArticle,
                    lastUpdated = System.currentTimeMillis()
                )
            }
            5 -> {
                val zingerArticleLoaded = (first as ZingerArticleLoaded)
                val requestedArticle = (second as Article)
                // Same as branch 4, applied to the zinger article state.
                return zingerArticleLoaded.copy(
                    requestedArticle = requestedArticle,
                    lastUpdated = System.currentTimeMillis()
                )
            }
            6 -> {
                val location = (first as String)
                val adResponse = (second as AdResponse)
                val state = (input as HomeUiState)
                // Only this exact string selects the inline slot; every other location fills the
                // footer slot.
                return if (location == "home-collections-inline-ad-view") {
                    state.copy(inlineAdView = adResponse)
                } else {
                    state.copy(footerAdView = adResponse)
                }
            }
            7 -> {
                val viewModel = (first as HomeViewModel)
                val error = ((second as AppError))
                val state = (input as HomeUiState)
                // Network errors get the offline message, and all other errors get the generic
                // one.
                val messageRes = if (NetworkErrors.isNetworkError(error)) {
                    R.string.snackbar_network_offline
                } else {
                    R.string.snackbar_generic_error
                }
                // Text is resolved when this runs, and the retry label and its description both
                // come from str_retry.
                val strings = viewModel.strings as StringProviderImpl
                val message = strings.getString(messageRes)
                val retryLabel = strings.getString(R.string.str_retry)
                val retryDescription = strings.getString(R.string.str_retry)
                // Retry runs HomeViewModelAction with selector 4, and the snackbar's other
                // callback uses selector 5.
                val retryAction = SnackbarAction(retryLabel, retryDescription, HomeViewModelAction(viewModel, 4))
                return state.copy(
                    snackBarState = SnackbarState(
                        message,
                        km.mf_2.Short,
                        true,
                        retryAction,
                        HomeViewModelAction(viewModel, 5),
                        2
                    )
                )
            }
            8 -> {
                val viewModel: BaseViewModel = (first as HomeViewModel)
                // The cast on the next line fails if the view model's state holds anything but a
                // HomeUiState.
                val internalHomeData = (second as List<*>)
                // Copies the view model's current state, not the reducer's receiver
                return (viewModel.stateHolder().state.value as HomeUiState).copy(
                    collections = CollectionsState(internalHomeData)
                )
            }
            9 -> {
                val sections = (second as String)
                val isMarking = (input as Boolean)
                (first as PlayerCommands).setMarking(sections, isMarking)
                return Unit
            }
            10 -> {
                val owner = (first as androidx.lifecycle.c0_2)
                val playerViewModel = (second as PlayerViewModel)
                // A new observer is built on every call, and the returned y4_2 with selector 4
                // holds the same owner and observer that were registered.
                val lifecycleObserver = PlayerLifecycleObserver(playerViewModel, 0)
                owner.lifecycle.a(lifecycleObserver)
                return androidx.compose.foundation.layout.y4_2(4, owner, lifecycleObserver)
            }
            11 -> {
                val value = (first as String)
                val state = (second as State<*>)
                val scope = (input as wn.e0_2)
                // Stores a one-element list, which pairs the text with a StateAction over state,
                // under the key wn.o_2.x in the given scope.
                val actions = listOf(wn.f_2(value, StateAction(state, 21)))
                scope.set(wn.o_2.x, actions)
                return Unit
            }
            12 -> {
                val viewModel = (first as CymeDexViewModel)
                val sectionName = (second as String)
                val podcastState = input as CymeDexUiState
                // While a load is in progress nothing is launched, so repeated calls during a load
                // do not start another CymeDexTask.
                if (!podcastState.isLoading) {
                    pi1.d0_2.C(viewModel.scope, null, null, CymeDexTask(viewModel, sectionName, null, 1), 3)
                }
                return Unit
            }
            13 -> {
                val isActive = (first as Set<Any?>)
                val viewModel: StatefulViewModel = (second as CymeDexViewModel)
                val state = input as CymeDexUiState
                // Any content other than SuccessState leaves everything unchanged.
                val success = state.content as? SuccessState ?: return Unit
                val sections = success.sections
                val flaggedId = fi1.z_2.E(
                    fi1.z_2.u(
                        fi1.z_2.l(
                            fi1.z_2.q(sections.asSequence(), SectionMappers(24)),
                            SectionMappers(25)
                        ),
                        SectionMappers(26)
                    )
                )
                // Symmetric difference of the wanted ids and the currently flagged ones: with
                // isActive {a, b} and flagged {b, c} it is {a, c}. An empty result means the
                // selection already matches, so nothing is written.
                val updatedFlaggedId = (isActive subtract flaggedId) union (flaggedId subtract isActive)
                if (updatedFlaggedId.isEmpty()) return Unit
                var changed = false
                // Only sections holding an id from the difference are rebuilt. In those sections
                // each item's isSelected becomes whether isActive contains its id, and items that
                // already match are kept as the same instances.
                val updatedSections = sections.map { section ->
                    if (section.items.isNotEmpty() && section.items.any { updatedFlaggedId.contains(it.id) }) {
                        val updatedCollections = section.items.map { item ->
                            val contains = isActive.contains(item.id)
                            if (item.isSelected != contains) item.copy(isSelected = contains) else item
                        }
                        changed = true
                        section.copy(items = updatedCollections)
                    } else {
                        section
                    }
                }
                // All rebuilt sections go out in a single updateState call.
                if (changed) {
                    viewModel.updateState(ListAction(success, updatedSections))
                }
                return Unit
            }
            14 -> {
                val blackLevelY = (first as MutableFloatState)
                val whiteLevelY = (second as MutableFloatState)
                // Each half is turned into an Int before it becomes a float: 0x0000000A00000005
                // gives black 5.0 and white 10.0, and a low half of 0xFFFFFFFF gives -1.0.
                val point = (input as pn.y)
                // Low 32 bits and high 32 bits of the packed value
                blackLevelY.floatValue = (point.i() and 0xffffffffL).toInt().toFloat()
                whiteLevelY.floatValue = (point.i() shr 32).toInt().toFloat()
                return Unit
            }
            15 -> {
                val dao = first as LookalikeDataDao
                val metrics = second as Array<MetricEntity?>
                val connection = input as wv.a_2
                val deleteAdapter = dao.deleteAdapter
                var deleted = 0
                // One prepared statement serves every row: each non-null metric is bound, stepped
                // with r1, then reset so it can be bound again, and use closes the statement even
                // if a step throws.
                connection.v1("DELETE FROM `metrics` WHERE `id` = ?").use { statement ->
                    for (metric in metrics) {
                        if (metric != null) {
                            deleteAdapter.a(statement, metric)
                            statement.r1()
                            statement.reset()
                            // The count that ed.a_2.R reports after each step is added up; an
                            // empty or all-null array returns 0.
                            deleted += ed.a_2.R(connection)
                        }
                    }
                }
                return deleted
            }
            16 -> {
                val dao = first as LookalikeDataDao
                val metric = second as MetricEntity
                val connection = input as wv.a_2
                // Returns whatever the insert adapter yields for this metric.
                return dao.insertAdapter.k(connection, metric)
            }
            17 -> {
                val job = (first as jl.d_2)
                val pendingRequest = (second as jl.e_2)
                // Each field is used and then set to null, so a second call finds nothing to act
                // on.
                job.a?.b()
                job.a = null
                // pendingRequest.b receives Unit through R before it is cleared.
                pendingRequest.b?.R(Unit)
                pendingRequest.b = null
                return Unit
            }
            18 -> {
                val state = first as jl.q1
                val request = second
                // The request goes to state.c first; the returned y4_2 with selector 5 holds the
                // same state and request.
                state.c.j(request)
                return androidx.compose.foundation.layout.y4_2(5, state, request)
            }
            19 -> {
                val saveableStateRegistry = first as SaveableStateRegistry
                val saveableStateHolder = second as SaveableStateHolder
                val restored = input as Map<*, *>
                // input must be a Map, and it becomes the restored data of the new jl.q1.
                return jl.q1(saveableStateRegistry, restored, saveableStateHolder)
            }
            20 -> {
                val meta = first as kotlin.jvm.internal.t0_2<Any?>
                val entry = ((second as PlaybackEntry))
                // Writes the entry's metadata into the captured holder's a field.
                meta.a = entry.metadata
                return Unit
            }
            21 -> {
                val fragment = first as VideoPlayerDebugFragment
                val orientationText = second as String
                val state = input as VideoPlayerUiState
                // Get the current orientation from the activity
                val activityRequestedOrientation =
                    fragment.y()?.requestedOrientation ?: fragment.savedOrientation ?: 0
                // When y() returns null the requested value falls back to savedOrientation, so the
                // two compare equal; when both are missing both become 0.
                val currentOrientation = fragment.savedOrientation ?: 0

                // Portrait text enables free rotation only in BUTTON or NONE mode and only while
                // the requested orientation still equals the saved one. Landscape text needs
                // BUTTON mode and a sensor-landscape request. Any other text does nothing.
                when (orientationText) {
                    "Portrait", "Portrait Upside Down" -> {
                        val mode = state.fullscreenState.mode
                        if ((mode == FullscreenMode.BUTTON || mode == FullscreenMode.NONE) &&
                            activityRequestedOrientation == currentOrientation) {
                            fragment.enableFreeRotation()
                        }
                    }
                    "Landscape Left", "Landscape Right" -> {
                        if (state.fullscreenState.mode == FullscreenMode.BUTTON &&
                            activityRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                            fragment.enableFreeRotation()
                        }
                    }
                }
                return Unit
            }
            22 -> {
                val lifecycleOwner = first as androidx.lifecycle.c0_2
                val lifeCycleObserver = (second as PreferencesLifecycleObserver)
                // Registers the observer and returns a y4_2 with selector 6 holding both, in the
                // same way branch 10 does with selector 4.
                lifecycleOwner.lifecycle.a(lifeCycleObserver)
                return androidx.compose.foundation.layout.y4_2(6, lifecycleOwner, lifeCycleObserver)
            }
            23 -> {
                val itemChanged = (first as (Any?) -> Any?)
                val item = (second as PreferenceItemModel)
                val checked = (input as Boolean)
                // Wraps the item's key and the new checked value in one OnPreferenceToggleChanged
                // event.
                itemChanged(OnPreferenceToggleChanged(item.key, checked))
                return Unit
            }
            24 -> {
                val onClicked = (first as (Any?) -> Any?)
                val item = (second as ItemEvent)
                // Passes the captured item to onClicked, not the input.
                onClicked(item)
                return Unit
            }
            25 -> {
                val flagHolder = (first as FlagHolder)
                val surfaceViewState = (second as MutableState<*>)
                val current = surfaceViewState.value as SurfaceView?
                current?.keepScreenOn = flagHolder.keepScreenOn
                return SurfaceStateDisposable(surfaceViewState, 0)
            }
            26 -> {
                val orElse = (first as (Any?, Any?) -> Any?)
                val repository = (second as fb.a_2)
                val data = input as jl.t1_2
                // orElse receives data.a and repository.W().b, and its result is dropped.
                orElse(data.a, repository.W().b)
                return Unit
            }
            27 -> {
                val hasExpandedState = (first as MutableState<*>)
                val options = (second as ArrayList<*>)
                val scope = (input as pn.y1)
                val action = ListAction(8, options)
                // scope.a is true only while the action runs and is set back to false afterwards.
                scope.a = true
                action.invoke(scope)
                scope.a = false
                hasExpandedState.value
                return Unit
            }
            28 -> {
                val scope = (first as pi1.b0_2)
                val sheetState = (second as km.jd_2)
                val newProgress = (input as Float)
                // Each progress value launches its own coroutine in the captured scope, running
                // km.u1_2 on the sheet state.
                pi1.d0_2.C(scope, null, null, km.u1_2(sheetState, newProgress, null, 0), 3)
                return Unit
            }
            else -> {
                val view = (first as View)
                val rotate = (second as () -> Any?)
                // Reached by every caseId not listed above, including negative ones; wraps km.o6_2
                // over the view and rotate in a DisposeAction with selector 11.
                return DisposeAction(km.o6_2(view, rotate), 11)
            }
        }
    }
}
