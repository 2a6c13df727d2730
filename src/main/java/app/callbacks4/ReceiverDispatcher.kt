/*
 * Forwards one callback argument to a bound receiver, and the integer kind set at construction
 * chooses what the receiver is and what is done with the argument. Each call casts both the
 * receiver and the argument to the types that kind expects, so a kind that does not match its
 * receiver or argument fails with a ClassCastException only when it is invoked. Most kinds pass
 * the argument to a view model's handleAction or onEvent, rewrite a state flow, or launch a
 * coroutine in the receiver's scope. Kinds 18, 24 and 28 return a computed value and all others
 * return Unit. Kind 18 yields a directory pair of the shape kind 19 destructures, and kind 28
 * yields a pair of the shape the final branch casts.
 */
package app.callbacks4

import adholder.NativeAdHolder
import android.graphics.RectF
import android.os.RemoteException
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.model.article.Article
import articleqna.Article2ViewModel
import app.autoplay.AutoplayPlayerPool
import base.BaseViewModel
import app.insider.calendar.InsiderCalendarViewModel
import app.analytics.tracking.CaseDispatcher
import com.amplitude.core.diagnostics.b_2
import com.priraro.lamarr.R
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.priraro.liskov.feature.player.unified.PlayerActivity
import com.priraro.liskov.feature.player.unified.PlayerFragment
import com.google.android.gms.internal.ads.fo_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.k4_2
import device.AppUtils
import navigation.ForYouDownloadsAction
import engagement.EngagementEvent
import engagement.EngagementViewModel
import app.error.DisplayError
import errors.ErrorType
import foryou.downloads.ForYouDownloadsViewModel
import app.support.K
import app.support.V
import app.support.g0
import java.io.File
import app.util5.J
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ads.nativecustomformat.LoadedState
import pip.BaseDispatcher
import app.dispatch9.DispatchFunction
import playback.AudioQueueController
import playback.PlayerAction
import playback.PlayerTrackState
import playerblocks.PlayerSuspendBlock
import app.insider.event.QnaViewModel
import qnaeffects.LambdaDispatcher
import qnastate.SponsorStateLambda
import qnaweb.ErrorState
import app.qna.webstate.GenericError
import app.qna.webstate.LoadingState
import app.qna.webstate.NetworkError
import app.qna.webstate.SuccessState
import app.viewmodel.SolvetiaEngagementViewModel
import app.viewmodel.SolvetiaEvent
import results.ActionResult
import systembars.SystemBarsUtils
import app.coroutine4.CoroutineBlock
import app.coroutine4.WeeklyViewModel

/**
 * Bound function reference that forwards its argument to the receiver target selected by [kind].
 */
class ReceiverDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.w(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {
    /**
     * Picks the branch by kind. Only branches that return early give a value, so a caller that
     * needs a result must use kind 18, 24 or 28.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 run identical code, as do kinds 7 to 9 and kinds 10 and 11 further
            // down.
            0 -> (receiver as ForYouDownloadsViewModel).handleAction(p1 as ForYouDownloadsAction)
            1 -> (receiver as ForYouDownloadsViewModel).handleAction(p1 as ForYouDownloadsAction)
            // Performs a click on a native custom-format ad asset, but only when the holder has a
            // controller and the controller's current ad state is a LoadedState. With no
            // controller or any other state, the call does nothing.
            2 -> {
                val assetName = p1 as String
                val controller = (receiver as NativeAdHolder).adController
                if (controller != null) {
                    val loadedState = controller.adState.value as? LoadedState
                    if (loadedState != null) {
                        val ad = loadedState.ad
                        val tree = ol1.d_2.a
                        tree.q("LISKOV_AD_MODULE")
                        tree.a(
                            "NativeCustomFormatAdController [%s] performClick ---> asset=%s",
                            controller.adName,
                            assetName
                        )
                        // A RemoteException from the click is caught here and handed on with an
                        // empty message, so it does not escape invoke.
                        try {
                            (ad.b as fo_2).f0(assetName)
                        } catch (e: RemoteException) {
                            ox0.i_2.d("", e)
                        }
                    }
                }
            }
            3 -> (receiver as pi1.k1_2).k(p1 as Throwable?)
            4 -> (receiver as AudioQueueController).handleAction(p1 as PlayerAction)
            // A true argument hides the system bars and, when AppUtils does not report a large
            // screen, requests a fixed orientation. A false argument takes one of two exit paths.
            // Nothing happens at all if the fragment's host is not a PlayerActivity.
            5 -> {
                val fragment = receiver as PlayerFragment
                val activity = (fragment.y() as? PlayerActivity)
                if (activity != null) {
                    if (p1 as Boolean) {
                        d4_2.P(activity.window, false)
                        SystemBarsUtils.hideSystemBars(activity)
                        if (!AppUtils.isLargeScreen(activity)) {
                            activity.setRequestedOrientation(6)
                        }
                    } else {
                        // The result is compared with true, so any other result sends the
                        // track-state effect instead of launching the block.
                        if (activity.lockOrientation() == true) {
                            // The view lifecycle scope is cancelled when the fragment's view is
                            // destroyed, and that stops the block with it.
                            fragment.viewLifecycleOwner.lifecycleScope.launch(
                                block = PlayerSuspendBlock(activity, fragment, null, 24)
                            )
                        } else {
                            fragment.getPlayerViewModel3().sendEffect(PlayerTrackState(5))
                        }
                    }
                }
            }
            6 -> (receiver as PlayerFragment).openDeeplink(p1 as String)
            7 -> (receiver as SolvetiaEngagementViewModel).onEvent(p1 as SolvetiaEvent)
            8 -> (receiver as SolvetiaEngagementViewModel).onEvent(p1 as SolvetiaEvent)
            9 -> (receiver as SolvetiaEngagementViewModel).onEvent(p1 as SolvetiaEvent)
            10 -> (receiver as EngagementViewModel).onEvent(p1 as EngagementEvent)
            11 -> (receiver as EngagementViewModel).onEvent(p1 as EngagementEvent)
            12 -> {
                val article = p1 as Article
                val viewModel = receiver as WeeklyViewModel
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = CoroutineBlock(viewModel, article, null, 6))
            }
            // Navigates to the auth web view destination. The Boolean argument travels under the
            // create_account key in the arguments built by k4_2.g.
            13 -> {
                val create_account = p1 as Boolean
                val fragment = receiver as EventDetailFragment
                ur.e_2.j(fragment).e(
                    R.id.navigationAuthWebViewScreen,
                    k4_2.g("create_account" to create_account), null
                )
            }
            14 -> {
                val sponsorName = p1 as String
                val viewModel: BaseViewModel = receiver as QnaViewModel
                // The receiver is widened to BaseViewModel so that the base updateState runs with
                // a SponsorStateLambda that carries the sponsor name.
                viewModel.updateState(SponsorStateLambda(9, viewModel, sponsorName))
            }
            15 -> {
                val result = p1 as ActionResult
                val viewModel: BaseViewModel = receiver as QnaViewModel
                // Only ActionResult.SUCCESS emits an effect, and every other result is ignored.
                // Kind 16 follows the same rule for the calendar view model.
                when (result) {
                    ActionResult.SUCCESS -> viewModel.sendEffect(LambdaDispatcher(12))
                    else -> Unit
                }
            }
            16 -> {
                val result = p1 as ActionResult
                val viewModel: BaseViewModel = receiver as InsiderCalendarViewModel
                when (result) {
                    ActionResult.SUCCESS -> viewModel.sendEffect(CaseDispatcher(16))
                    else -> Unit
                }
            }
            17 -> {
                val sourceRectHint = p1 as RectF
                val viewModel: BaseViewModel = receiver as BaseDispatcher
                // The source rectangle argument is wrapped in a DispatchFunction effect and sent
                // through the base sendEffect.
                viewModel.sendEffect(DispatchFunction(sourceRectHint, 16))
            }
            // listFiles returns null when it cannot read the directory. The safe calls turn that,
            // or an empty listing, into a null second element instead of an exception. The
            // runCatching result goes to K together with the pair sessionDir to null and a
            // message.
            18 -> (receiver as t3.j_2).let {
                val sessionDir = p1 as File
                return runCatching {
                    val sstFromSessionFile =
                        sessionDir.listFiles(b_2(3))?.firstOrNull()?.name?.W("-sst")?.m0()
                    sessionDir to sstFromSessionFile
                }.K(sessionDir to null, "ANRs-V2 -> Couldn't extract session start time", false)
            }
            19 -> (receiver as t3.j_2).let {
                // return@let leaves the outer let from inside runCatching, so a session with a
                // start time also skips g0. A failed destructuring cast happens inside runCatching
                // and becomes a failure result rather than a throw.
                runCatching {
                    val (sessionDir, sstFromSessionFile) = p1 as Pair<File, Long?>

                    // Sessions with a known start time are left untouched.
                    if (sstFromSessionFile != null) return@let

                    // The first entry accepted by b_2(10) is listed again with b_2(9). traceFile
                    // is null whenever either listing is null or empty.
                    val sessionDocFile = sessionDir.listFiles(b_2(10))?.firstOrNull()
                    val traceFile = sessionDocFile?.listFiles(b_2(9))?.firstOrNull()

                    if (traceFile != null) {
                        traceFile.J("trace-mig.txt")
                    }
                    // V is reached whether or not a trace file was found, so every session without
                    // a start time passes here.
                    V("ANRs-V2 -> Session ${sessionDir.name} marked as migrated (no start time available)")
                }.g0("ANRs-V2 -> Couldn't mark timeless session as migrated", false)
            }
            // Cancels the loading job and resets loading first. State changes only if a UI state
            // and a web view both exist. The code NWKNNA selects NetworkError, any other code
            // selects GenericError with the error's message, and both reset didUserPickAnyChoice
            // to false.
            20 -> {
                val error = p1 as DisplayError
                val vm = receiver as Article2ViewModel
                val stateFlow = vm.uiState
                vm.loadingJob?.cancel(null)
                vm.resetLoading()
                stateFlow.value?.let { s ->
                    s.qnaWebState?.webView?.let { webView ->
                        val code = error.details.type.code()
                        val errorType = ErrorType.HTTP_ERROR
                        val newState: ErrorState = if (code == "NWKNNA") {
                            NetworkError(webView)
                        } else {
                            GenericError(webView, error.errorMessage())
                        }
                        // The update lambda copies the snapshot s read above, not the value update
                        // passes in.
                        stateFlow.update {
                            s.copy(
                                qnaWebState = newState,
                                didUserPickAnyChoice = false,
                            )
                        }
                    }
                }
            }
            // Online with a web state that is not an ErrorState moves to LoadingState and then
            // calls startLoading. The LoadingState test runs only when that first test fails.
            // Example: offline while in LoadingState ends in SuccessState with
            // didUserPickAnyChoice false and the loading job cancelled.
            21 -> {
                val isOnline = p1 as Boolean
                val vm = receiver as Article2ViewModel
                val stateFlow = vm.uiState
                stateFlow.value?.let { s ->
                    val webState = s.qnaWebState
                    webState?.webView?.let { webView ->
                        if (isOnline && webState !is ErrorState) {
                            stateFlow.update {
                                s.copy(
                                    qnaWebState = LoadingState(webView),
                                )
                            }
                            vm.startLoading()
                        } else if (webState is LoadingState) {
                            stateFlow.update {
                                s.copy(
                                    qnaWebState = SuccessState(webView),
                                    didUserPickAnyChoice = false,
                                )
                            }
                            vm.loadingJob?.cancel(null)
                        }
                    }
                }
            }
            // The key is appended only if absent, so queue holds each key once in first-added
            // order. Kind 23 removes a key.
            22 -> {
                val key = p1 as String
                val cache = (receiver as AutoplayPlayerPool).queue
                if (key !in cache) {
                    cache.addLast(key)
                }
            }
            23 -> (receiver as AutoplayPlayerPool).queue.remove(p1 as String)
            // Reads a JSON object in which is_match is required: a missing key throws nb1.a_2 with
            // the field named. reporting_metadata is optional.
            24 -> {
                val json = p1 as nb1.g
                val objectMap = json.requireMap()
                val isMatchValue = objectMap.b("is_match")
                    ?: throw nb1.a_2("Missing required field: 'is_match'", 0)
                // The field is read according to the requested type, as a reified lookup does.
                val type: KClass<*> = Boolean::class
                val isMatch: Boolean = when (type) {
                    String::class -> isMatchValue.r() as Boolean
                    CharSequence::class -> isMatchValue.r() as Boolean
                    Boolean::class -> isMatchValue.b(false)
                    Long::class -> isMatchValue.j(0L) as Boolean
                    ULong::class -> isMatchValue.j(0L).toULong() as Boolean
                    Double::class -> isMatchValue.c(0.0) as Boolean
                    Float::class -> isMatchValue.d(0.0f) as Boolean
                    Int::class -> isMatchValue.f(0) as Boolean
                    UInt::class -> isMatchValue.f(0).toUInt() as Boolean
                    nb1.b_2::class -> isMatchValue.p() as Boolean
                    nb1.c_2::class -> isMatchValue.q() as Boolean
                    nb1.g::class -> isMatchValue as Boolean
                    else -> throw nb1.a_2("Invalid type 'Boolean' for field 'is_match'", 0)
                }
                val reportingMetadata = objectMap.b("reporting_metadata")
                // When reporting_metadata is absent, the safe calls pass null as the second
                // argument to u91.b_2.
                return u91.b_2(isMatch, reportingMetadata?.t()?.e())
            }
            25 -> xh.a_2.k("network_log_thread_executor", p1 as Runnable)
            // Takes the position from the argument and looks up a provider on the node with key
            // vl.g.a. Only when the lookup is non-null does it launch aa1.m0_2 in the node's
            // coroutineScope with a callback for that node and position.
            26 -> {
                val position = (p1 as xm.d_2).a
                val node = receiver as ul.g
                val contextMenuProvider = rn.m.h(node, vl.g.a) as vl.f_2?
                if (contextMenuProvider != null) {
                    val contextMenuCallback = ul.f_2(node, position)
                    node.coroutineScope.launch(
                        block = aa1.m0_2(node, position, contextMenuProvider, contextMenuCallback, null)
                    )
                }
            }
            27 -> (receiver as ql.a_2).b.g(p1 as Function1<*, *>?)
            // Returns the client paired with its metadata only when at least one of the two
            // metadata files exists. A null lookup, or neither file existing, calls d on the
            // receiver and returns null. Any exception, including one from get, also yields null
            // through getOrNull.
            28 -> (receiver as vg.h_2).let {
                val clientInfo = p1 as vg.c_2
                return runCatching {
                    (it.c.a(vg.s(clientInfo.a, 2))
                        .get() as vg.b_2?)
                        ?.let { metadataFile ->
                            if (metadataFile.a().exists() || metadataFile.c().exists()) {
                                clientInfo to metadataFile
                            } else {
                                it.d(clientInfo)
                                return@runCatching null
                            }
                        } ?: run {
                        it.d(clientInfo)
                        null
                    }
                }.getOrNull()
            }
            else -> {
                // Every kind outside 0 to 28 lands here. A pair whose first element e.a reports as
                // already scheduled is skipped.
                val pair = p1 as Pair<*, *>
                val firsttime = receiver as vg.h_2
                val alreadyScheduled = firsttime.e.a(pair.first)
                if (!alreadyScheduled) {
                    val (clientInfo, metadataFile) = pair as Pair<vg.c_2, vg.b_2>
                    // Only clients whose d equals READY_FOR_SYNC go further. Without the file from
                    // metadataFile.a(), e is called directly. Otherwise a request is built and
                    // sent on the same thread with the callback, and a null request info sends
                    // nothing.
                    if (clientInfo.d == "READY_FOR_SYNC") {
                        if (!metadataFile.a().exists()) {
                            firsttime.e(clientInfo, metadataFile)
                        } else {
                            val callback = vg.e_2(clientInfo, firsttime, metadataFile, 0)
                            val requestInfo = vg.t.a(pair, vg.f_2.b, pf.d_2.SESSION_LOGS)
                            requestInfo?.let {
                                firsttime.a.doRequestOnSameThread(2, it, callback)
                            }
                        }
                    }
                }
            }
        }
        // Every branch without an early return ends here with Unit, including kind 19 after
        // return@let.
        return Unit
    }
}
