/*
 * Bundles many no-argument callbacks into one Function0 class. Each instance carries a receiver
 * and a caseId, and invoke switches on caseId to cast the receiver and run one action on it:
 * opening a help page, firing player or Q&A actions, resyncing focus state, or opening part of a
 * file. Most cases return Unit, and a few return the result of the receiver's call. deactivateAll
 * serves only the focus case, where it sets Inactive on every state holder that the ancestor walk
 * did not claim.
 */
package app.player.state

import com.priraro.liskov.feature.main.MainActivity
import com.priraro.liskov.feature.player.unified.PlayerFragment
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.bridge3.CleanupRunnable
import app.bridge3.LazySingleHolder
import app.concurrent.tasks.TaskRunner
import app.dispatch15.PdfSection
import app.qna.QnaViewModelHolder
import app.qna.webstate.LoadingState
import app.qna.webstate.WebViewActionCoroutine
import app.tasks2.SuspendTaskLambda
import app.ui.node.LayoutNode
import app.ui.node.TailNode
import app.ui.node.requireLayoutNode
import app.ui.focus.FocusInvalidator
import androidx.compose.ui.focus.FocusState
import app.ui.focus.FocusStateHolder
import app.collection.ScatterNodeSet
import app.draw.ModifierNode
import app.diagnostics.util.AssertLog
import app.insider.event.QnaCallback
import app.insider.event.QnaUrlState
import app.insider.event.QnaViewModel
import app.playerui.PlayerUiAction
import app.coroutine.work.ToggleHolder
import app.coroutines6.ComposeHost
import app.coroutines7.MultiCaseSuspendLambda
import app.lordelor.HostCallbacks
import calvera.CalveRaViewModel
import app.apm.cache.PartialFileSource
import app.streams.LimitedSource
import anr.plugin.BackgroundAnrPlugin
import kotlinx.coroutines.launch
import kotlin.jvm.internal.w
import java.io.FileInputStream
import java.nio.channels.FileChannel
import kotlin.Unit

/**
 * Every constructor value except caseId goes straight to the superclass. caseId alone picks the
 * branch, so an instance whose receiver does not match its case's cast throws ClassCastException
 * when invoked.
 */
internal class ReferenceAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int,
) : w(arity, flags, owner, receiver, name, signature), Function0<Any?> {
    /**
     * Any caseId above 21 falls to the else branch, which expects an CalveRaViewModel.
     * Cases 1, 12, 18, 19 and 20 return the call's result, and the rest return Unit.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val playerFragment = receiver as PlayerFragment
                // Does nothing when the fragment has no context. setClass makes the VIEW intent
                // explicit, so it is delivered to MainActivity rather than resolved against other
                // apps.
                playerFragment.getContext()?.let { it1 ->
                    var intent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://myaccount.example/s/article/What-is-our-text-to-speech-policy"),
                    )
                    intent.setClass(it1, MainActivity::class.java)
                    it1.startActivity(intent)
                }
                return Unit
            }
            1 -> {
                val javaService = receiver as LazySingleHolder
                synchronized(javaService) {
                    // Under the holder's lock, yields the existing pending value, or a newly built
                    // r_2 value when pending is null. The block's result is what invoke returns.
                    javaService.pending
                        ?: io.reactivex.internal.operators.maybe.r_2(
                            2,
                            io.reactivex.internal.operators.single.c_2(TaskRunner(javaService, 17), 0),
                            CleanupRunnable(javaService, 0),
                        )
                }
            }
            2 -> {
                (receiver as PlayerUiAction).onPrimaryAction()
                Unit
            }
            3 -> {
                (receiver as PlayerUiAction).onSecondaryAction()
                Unit
            }
            4 -> {
                (receiver as PlayerUiAction).onTertiaryAction()
                Unit
            }
            5 -> {
                val qnaViewModel = receiver as QnaViewModel
                qnaViewModel.scope.launch(block = QnaViewModel.StatusRefresh(qnaViewModel, null, 2))
                Unit
            }
            6 -> {
                val qnaViewModel = receiver as QnaViewModel
                qnaViewModel.dispatch(QnaCallback(qnaViewModel, 5))
                Unit
            }
            7 -> {
                val qnaViewModel = receiver as QnaViewModel
                qnaViewModel.dispatch(QnaCallback(qnaViewModel, 6))
                Unit
            }
            8 -> {
                val qnaViewModelHolder = (receiver as QnaViewModelHolder).state
                var value = qnaViewModelHolder.value
                // A null state is left unchanged. Otherwise compareAndSet is retried until a copy
                // is stored whose urlState keeps qnaUrl and isEnabled but has its third field set
                // to false.
                value?.let { it1 ->
                    do {
                        value = qnaViewModelHolder.value
                        val current = value ?: break
                    } while (!qnaViewModelHolder.compareAndSet(
                            current,
                            current.copy(urlState = QnaUrlState(current.urlState.qnaUrl, current.urlState.isEnabled, false)),
                        )
                    )
                }
                Unit
            }
            9 -> {
                val qnaHolder = receiver as QnaViewModelHolder
                val qnaViewModelHolder2 = qnaHolder.state
                val value2 = qnaViewModelHolder2.value
                if (value2 != null) {
                    // The WebView comes from the current loading state, so the new LoadingWebView
                    // state wraps that same instance.
                    val webView: WebView = value2.loadingState.webView
                    var current = qnaViewModelHolder2.value
                    while (!qnaViewModelHolder2.compareAndSet(
                            current,
                            value2.copy(loadingState = LoadingState.LoadingWebView(webView)),
                        )
                    ) {
                        current = qnaViewModelHolder2.value
                    }
                    qnaHolder.webViewScope.launch(block = WebViewActionCoroutine(webView, null, 1))
                    // Cancelling the old job before storing the new one keeps at most one tracked
                    // pending job on the holder.
                    qnaHolder.pendingJob?.cancel(null)
                    qnaHolder.pendingJob = qnaHolder.scope.launch(block = SuspendTaskLambda(qnaHolder, null, 16))
                }
                Unit
            }
            10 -> {
                val qnaViewModel2 = receiver as QnaViewModel
                qnaViewModel2.scope.launch(block = QnaViewModel.StatusRefresh(qnaViewModel2, null, 1))
                Unit
            }
            11 -> {
                BackgroundAnrPlugin.runCheck(receiver as BackgroundAnrPlugin)
                Unit
            }
            12 -> (receiver as ComposeHost).snapshot()
            13 -> {
                PdfSection.refresh(receiver as PdfSection)
                Unit
            }
            14 -> {
                (receiver as ToggleHolder).flag.set(true)
                Unit
            }
            15 -> {
                (receiver as ToggleHolder).flag.set(false)
                Unit
            }
            16 -> {
                (receiver as ToggleHolder).flag.set(false)
                Unit
            }
            17 -> {
                // Every queued holder on the active target's ancestor path gets its focus state,
                // every other queued holder becomes Inactive, and the queued sets are then
                // emptied.
                val invalidator = receiver as FocusInvalidator
                val focusTargets = invalidator.focusTargets
                val stateHolders = invalidator.stateHolders
                val controller = invalidator.focusController
                val activeTarget = controller.activeFocusTarget()
                // With no active target, every queued holder is set Inactive. With a detached
                // target neither branch runs, so queued holders keep their state and are only
                // dropped when the sets are cleared below.
                if (activeTarget == null) {
                    deactivateAll(stateHolders)
                } else if (activeTarget.isAttached) {
                    if (focusTargets.contains(activeTarget)) {
                        activeTarget.invalidateFocus()
                    }
                    val activeState = activeTarget.focusState
                    if (!activeTarget.node.isAttached) {
                        AssertLog.fail("visitAncestors called on an unattached node")
                    }
                    var node: ModifierNode? = activeTarget.node
                    var layoutNode: LayoutNode? = requireLayoutNode(activeTarget)
                    // Only the nearest matching ancestor takes the active state; those above it become ActiveParent
                    var targetCount = 0
                    while (layoutNode != null) {
                        // A layout node whose aggregate child kinds share no bit with 0x1400 is
                        // skipped whole. Otherwise the walk climbs node.parent through that layout
                        // node's chain.
                        if (((layoutNode.nodes.g_2 as ModifierNode).aggregateChildKindSet and 0x1400) != 0) {
                            while (node != null) {
                                if ((node.kindSet and 0x1400) != 0) {
                                    if ((node.kindSet and 0x400) != 0) {
                                        targetCount++
                                    }
                                    if (node is FocusStateHolder && stateHolders.contains(node)) {
                                        // Example: the first node carrying bit 0x400 raises
                                        // targetCount to 1, so holders reached up to that point
                                        // get activeState. After a second such node the count is
                                        // 2, and every holder above gets ActiveParent.
                                        if (targetCount <= 1) {
                                            node.updateFocusState(activeState)
                                        } else {
                                            node.updateFocusState(FocusState.ActiveParent)
                                        }
                                        // Removing the holder marks it as handled, so
                                        // deactivateAll below leaves it alone.
                                        stateHolders.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        layoutNode = layoutNode.parentNode()
                        // The walk resumes at the tail node of the parent layout node's chain and
                        // again climbs through parent links.
                        node = layoutNode?.nodes?.f as TailNode?
                    }
                    deactivateAll(stateHolders)
                }
                if (controller.activeFocusTarget() == null || controller.rootFocusNode.focusState == FocusState.Inactive) {
                    controller.host.clearOwnerFocus()
                }
                focusTargets.clear()
                stateHolders.clear()
                // Resetting the flag after emptying the sets lets the next focus change schedule a
                // fresh pass.
                invalidator.isScheduled = false
                Unit
            }
            18 -> {
                val partialFileSource = receiver as PartialFileSource
                val stream = FileInputStream(partialFileSource.file)
                val channel: FileChannel = stream.channel
                // Skips a fixed offset of 43 bytes and limits the source to the file length minus
                // that offset. For a length of 1043, the limit passed is 1000. The stream is not
                // closed here; it is handed open to LimitedSource.
                val mPosition = 43L
                channel.position(mPosition)
                LimitedSource(stream, partialFileSource.length - mPosition)
            }
            19 -> (receiver as () -> Boolean).invoke()
            20 -> (receiver as () -> Boolean).invoke()
            21 -> {
                (receiver as HostCallbacks).notifyHost()
                Unit
            }
            else -> {
                val calveRaViewModel = receiver as CalveRaViewModel
                calveRaViewModel.scope.launch(block = MultiCaseSuspendLambda(calveRaViewModel, null, 20))
                Unit
            }
        }
    }

    // Sets every element still in the set to Inactive, scanning the set's control bytes eight slots at a time
    private fun deactivateAll(set: ScatterNodeSet) {
        val elements = set.elements
        val metadata = set.metadata
        // Each long holds the control bytes of eight slots, and the last long is never scanned. A
        // metadata array of size 1 or less therefore gives a negative lastIndex and scans nothing.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // True when at least one byte in the group has its high bit clear, which marks a
                // full slot. Groups made only of empty or deleted slots are skipped.
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every group before lastIndex and 7 at lastIndex. For i = 2 and
                    // lastIndex = 5, (-3).inv() is 2, which shifts to 0. For i = lastIndex,
                    // (0).inv() is -1, which shifts to 1.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // A low byte under 128 marks a full slot, whose element index is the group
                        // index times eight plus j.
                        if ((slot and 0xffL) < 128L) {
                            (elements[(i shl 3) + j] as FocusStateHolder).updateFocusState(FocusState.Inactive)
                        }
                        slot = slot shr 8
                    }
                    // Only the final group yields a count below 8, so the scan ends there.
                    if (count != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
    }
}
