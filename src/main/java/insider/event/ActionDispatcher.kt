/*
 * Runs one of many small actions, chosen by `kind`, on the receiver held by this function
 * reference, cast to the type that kind expects. Most kinds launch coroutines on a view model or
 * controller scope, update a state flow, or post dialog visibility, and return Unit. Kind 16
 * recomputes the state of a set of nodes from a walk over their ancestors. Kind 19 opens a file
 * past a fixed offset and returns a bounded stream. A receiver of the wrong type for its kind
 * makes the cast throw ClassCastException.
 */
package insider.event

import androidx.recyclerview.widget.RecyclerView
import app.account.AccountViewModel
import app.content.ValueProvider
import app.coroutines.ViewModelCoroutine
import app.dialog.DialogState
import app.embed.webview.LoadingState
import app.embed.webview.ReloadWebViewCoroutine
import app.envelope.FileEntry
import app.io.LimitedInputStream
import app.launch.LaunchCoroutine
import app.mvi.BaseMviViewModel
import app.qna.QnaController
import app.screen.ScreenController
import app.state.StateController
import app.tasks.TaskCoroutine
import app.topic.TopicFollowCoroutine
import app.topic2.TopicFollowViewModel
import app.topic.TopicOnboardingCoroutine
import app.topic.TopicOnboardingViewModel
import app.video.VideoPlayer
import java.io.FileInputStream
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Only `kind` is read here; the other constructor arguments go unchanged to FunctionReferenceImpl,
 * which supplies `receiver`.
 */
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * The return value depends on the kind: Unit for most, a Boolean for 6, 7 and the fallback,
     * the provider's value for 9, and a stream for 19.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val viewModel = receiver as EventDetailViewModel
                // Kinds 0 and 5 launch the same coroutine type with last argument 2 and 1; the
                // call returns without waiting for it.
                viewModel.scope.launch(block = EventDetailCoroutine(viewModel, null, 2))
                Unit
            }
            1 -> {
                val viewModel = receiver as EventDetailViewModel
                // Kinds 1 and 2 differ only in the number passed to EventDetailAction, 5 or 6.
                viewModel.performAction(EventDetailAction(viewModel, 5))
                Unit
            }
            2 -> {
                val viewModel = receiver as EventDetailViewModel
                viewModel.performAction(EventDetailAction(viewModel, 6))
                Unit
            }
            3 -> {
                val state = (receiver as QnaController).state
                val value = state.value
                // With no current state value, nothing is changed.
                if (value != null) {
                    val event = value.event.copy(showEntryScreen = false)
                    // The other fields of `event` and of the state keep their values.
                    state.update { value.copy(event = event) }
                }
                Unit
            }
            4 -> {
                val controller = receiver as QnaController
                val state = controller.state
                val value = state.value
                if (value != null) {
                    val webView = value.webViewState.webView
                    // The state is set to LoadingState around the same web view before the reload
                    // is launched.
                    state.update { value.copy(webViewState = LoadingState(webView)) }
                    controller.webViewScope.launch(block = ReloadWebViewCoroutine(webView, null, 1))
                    // The previous reload job is cancelled before the field is replaced, so the
                    // field holds only the newest job.
                    controller.reloadJob?.cancel(null)
                    controller.reloadJob = controller.scope.launch(block = TaskCoroutine(controller, null, 5))
                }
                Unit
            }
            5 -> {
                val viewModel = receiver as EventDetailViewModel
                viewModel.scope.launch(block = EventDetailCoroutine(viewModel, null, 1))
                Unit
            }
            // Kinds 6 and 7 call the receiver as a no-argument function; a result that is not a
            // Boolean makes the cast throw.
            6 -> (receiver as () -> Any?).invoke() as Boolean
            7 -> (receiver as () -> Any?).invoke() as Boolean
            8 -> {
                StateController.invalidate(receiver as StateController)
                Unit
            }
            9 -> (receiver as ValueProvider).value()
            10 -> {
                (receiver as ScreenController).refresh()
                Unit
            }
            11 -> {
                val viewModel: BaseMviViewModel = receiver as AccountViewModel
                viewModel.scope.launch(block = ViewModelCoroutine(viewModel, null, 20))
                Unit
            }
            12 -> {
                VideoPlayer.release(receiver as VideoPlayer)
                Unit
            }
            13 -> {
                (receiver as DialogState).visibility.post(true)
                Unit
            }
            14 -> {
                (receiver as DialogState).visibility.post(false)
                Unit
            }
            15 -> {
                (receiver as DialogState).visibility.post(false)
                Unit
            }
            16 -> {
                val manager = receiver as wm.k_2
                val targetNodes = manager.c
                val eventNodes = manager.d
                val owner = manager.a
                // With no active target, every slot is reset; with an unattached target, neither
                // loop runs and only the steps after the if chain take effect.
                val activeTarget = owner.f()
                if (activeTarget == null) {
                    // Every occupied slot of the event node set is switched to Inactive.
                    val elements = eventNodes.b
                    val metadata = eventNodes.a
                    // Metadata is read as 64-bit words, each covering 8 slots one byte apart; the
                    // last word is not visited as a group.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // Count is 8 for every group before `lastIndex` and 7 for the
                                // group at `lastIndex`; with lastIndex 2, groups 0 and 1 scan 8
                                // slots and group 2 scans 7, then the loop stops.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A low byte below 128 marks a slot whose element, at index
                                    // group * 8 + slot, is reset.
                                    if ((word and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as wm.h_2).s0(wm.f0_2.Inactive)
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                } else if (activeTarget.isAttached) {
                    if (targetNodes.a(activeTarget)) {
                        activeTarget.O0()
                    }
                    // The state is read only after O0 may have run on the target.
                    val activeState = activeTarget.N0()
                    if (!activeTarget.node.isAttached) {
                        // The call is made when the target's node is unattached, and the walk
                        // still proceeds.
                        on.a_2.b("visitAncestors called on an unattached node")
                    }
                    // Walks up from the active target, counting focus targets on the way.
                    var node: rm.s_2? = activeTarget.node
                    var layoutNode: rn.h0_2? = rn.m.v(activeTarget)
                    var targetCount = 0
                    while (layoutNode != null) {
                        // Layout nodes whose aggregate kind set lacks these bits are skipped
                        // without visiting their nodes.
                        if (((layoutNode.H.g_2 as rm.s_2).`getAggregateChildKindSet$ui`() and 0x1400) != 0) {
                            while (node != null) {
                                if ((node.`getKindSet$ui`() and 0x1400) != 0) {
                                    if ((node.`getKindSet$ui`() and 0x400) != 0) {
                                        targetCount++
                                    }
                                    if (node is wm.h_2 && eventNodes.a(node)) {
                                        // The first counted target on the way up, usually the
                                        // active target itself, gets its state; nodes met after a
                                        // second counted target get ActiveParent instead.
                                        if (targetCount <= 1) {
                                            node.s0(activeState)
                                        } else {
                                            node.s0(wm.f0_2.ActiveParent)
                                        }
                                        // Each node reached is passed to `m`, so the second loop
                                        // below resets only the nodes that were not reached.
                                        eventNodes.m(node)
                                    }
                                }
                                node = node.`getParent$ui`()
                            }
                        }
                        layoutNode = layoutNode.s()
                        // The inner walk restarts from this node of the next layout node up.
                        node = layoutNode?.H?.f as rn.c2?
                    }
                    // Event nodes that were not reached become Inactive.
                    val elements = eventNodes.b
                    val metadata = eventNodes.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as wm.h_2).s0(wm.f0_2.Inactive)
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                }
                // On every path, focus is cleared from the owner when there is no active target or
                // its state is Inactive.
                if (owner.f() == null || owner.c.N0() == wm.f0_2.Inactive) {
                    owner.a.clearOwnerFocus()
                }
                // Both node sets and the flag `e` are reset on every path, including the
                // unattached-target path.
                targetNodes.f()
                eventNodes.f()
                manager.e = false
                Unit
            }
            17 -> {
                val viewModel = receiver as TopicFollowViewModel
                // All three coroutines are started without waiting, so they run concurrently after
                // launch.
                viewModel.scope.launch(block = LaunchCoroutine(viewModel, null, 25))
                val scope = viewModel.scope
                scope.launch(block = TopicFollowCoroutine(viewModel, null, 2))
                scope.launch(block = TopicFollowCoroutine(viewModel, null, 0))
                Unit
            }
            18 -> {
                val viewModel = receiver as TopicOnboardingViewModel
                viewModel.scope.launch(block = TopicOnboardingCoroutine(viewModel, null, 0))
                Unit
            }
            19 -> {
                val entry = receiver as FileEntry
                val file = entry.file
                val length = entry.length
                // The stream is not closed here; it is handed to the returned LimitedInputStream.
                val stream = FileInputStream(file)
                val channel = stream.channel
                // Skip the first 43 bytes of the file.
                val offset = 43L
                channel.position(offset)
                // The limit excludes the skipped bytes: for a length of 143 the stream yields at
                // most 100 bytes.
                LimitedInputStream(stream, length - offset)
            }
            else -> (receiver as RecyclerView).isAnimating
        }
    }
}
