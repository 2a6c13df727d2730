/*
 * Bridges the legacy PlatformTextInputService calls onto a Compose modifier node and a session
 * held in disposeSession. stopInput cancels the running input job. startInput calls launchInput, which needs an attached node
 * in modifierNode and starts a coroutine on that node's scope that opens a text input session and
 * runs runInputSession. While disposeSession is non-null, the layout, state and focus-rect updates
 * write into it and forward changes to its dispatcher's InputMethodManager. The node registers
 * itself in modifierNode on attach and clears it through detachModifier, and every keyboard or
 * launch call is a no-op while it is null.
 */
package app.handlers2

import app.builtins.TransformCallback
import android.graphics.Rect
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.establishTextInputSession
import fl.ComposeLogger
import fo.ImeOptions
import fo.OffsetMapping
import fo.PlatformTextInputService
import fo.TextFieldValue
import app.player.ui.EditCommandCallback
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.coroutines4.ImeActionCallback
import app.ui.stylus.FeatureFlags
import xm.Bounds
import zn.TextLayoutResult

internal class TextInputServiceAdapter : PlatformTextInputService {

    /**
     * Set by TextInputModifierNode.onAttach and by LegacyAdaptingPlatformTextInputModifier.update,
     * and cleared by detachModifier; while null, keyboard calls and launchInput do nothing.
     */
    var modifierNode: TextInputModifierNode? = null
    /**
     * Job from the most recent launchInput, or null when the node was not attached; dispose
     * cancels it.
     */
    var inputJob: Job? = null

    // Created on-demand.
    private var inputEvents: MutableSharedFlow<Unit>? = null
    /**
     * Every update method below returns at once while this is null.
     */
    var disposeSession: VideoHomeViewModel? = null

    /**
     * The controller is read from the node's composition locals, so nothing happens when no node
     * is attached or no controller is provided.
     */
    override fun hideSoftwareKeyboard() {
        modifierNode?.let {
            it.currentValueOf(LocalSoftwareKeyboardController)?.hide()
        }
    }

    override fun showSoftwareKeyboard() {
        modifierNode?.let {
            it.currentValueOf(LocalSoftwareKeyboardController)?.show()
        }
    }

    /**
     * Lazily creates the flow and caches it; once created, it is returned even if the flag later
     * turns off.
     */
    fun getInputEvents(): MutableSharedFlow<Unit>? {
        inputEvents?.let {
            return it
        }
        // With the flag off nothing is cached, so each later call checks the flag again.
        if (!FeatureFlags.isEnabled) return null

        // Replay of 1 lets a collector that subscribes late still receive a pending event, and
        // DROP_LATEST means emit never suspends.
        return MutableSharedFlow<Unit>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST
        ).also { inputEvents = it }
    }

    override fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: EditCommandCallback,
        onImeActionPerformed: ImeActionCallback
    ) {
        // The lambda runs with the session as receiver inside the launched session, passing this
        // adapter so the session can call back into it.
        launchInput {
            startInput(
                value,
                this@TextInputServiceAdapter,
                imeOptions,
                onEditCommand,
                onImeActionPerformed
            )
        }
    }

    override fun stopInput() {
        // Cancelling the job ends the running session coroutine.
        inputJob?.cancel()
        inputJob = null
    }

    override fun updateTextLayoutResult(
        textFieldValue: TextFieldValue,
        offsetMapping: OffsetMapping,
        textLayoutResult: TextLayoutResult,
        textFieldToRootTransform: TransformCallback,
        innerTextFieldBounds: Bounds,
        decorationBoxBounds: Bounds
    ) {
        val session = disposeSession ?: return
        val menuState = session.menuState
        // All five values are written under the menu state's lock so a concurrent update() sees
        // one consistent set; update() runs at once only when monitoring is on or an immediate
        // request is pending, otherwise the values wait there.
        synchronized(menuState.lock) {
            menuState.value = textFieldValue
            menuState.imeOptions = offsetMapping
            menuState.onEditCommand = textLayoutResult
            menuState.cursorRect = innerTextFieldBounds
            menuState.decorationRect = decorationBoxBounds
            if (menuState.monitorEnabled || menuState.immediateRequested) {
                menuState.update()
            }
        }
    }

    override fun updateState(
        oldValue: TextFieldValue?,
        newValue: TextFieldValue
    ) {
        val session = disposeSession ?: return
        // Both comparisons use the session's previous value, so they must run before it is
        // overwritten.
        val selectionChanged = session.value.selection != newValue.selection
        val compositionChanged = session.value.composition != newValue.composition
        session.value = newValue

        // References whose target is gone, where get() returns null, are skipped.
        session.inputRefs.forEach { it.get()?.value = newValue }

        // Cached layout data belongs to the previous value, so it is cleared and must be
        // resupplied by updateTextLayoutResult before menuState.update() reports it again.
        with(session.menuState) {
            synchronized(lock) {
                value = null
                imeOptions = null
                onEditCommand = null
                cursorRect = null
                decorationRect = null
            }
        }

        // Three paths: an equal value with a changed selection or composition only reports the
        // selection; changed text, or a composition change with the same selection, restarts
        // input; anything else refreshes each active connection.
        if (oldValue == newValue) {
            if (selectionChanged || compositionChanged) {
                val dispatcher = session.dispatcher
                // A missing composition is reported as -1 for both ends, e.g. selection 3..5 with
                // no composition sends (3, 5, -1, -1).
                val compositionStart = session.value.composition?.min ?: -1
                val compositionEnd = session.value.composition?.max ?: -1
                dispatcher.inputMethodManager.updateSelection(
                    dispatcher.view,
                    newValue.selection.min,
                    newValue.selection.max,
                    compositionStart,
                    compositionEnd
                )
            }
        } else if (
            oldValue != null &&
            (oldValue.annotatedString.text != newValue.annotatedString.text ||
                (oldValue.selection == newValue.selection &&
                    oldValue.composition != newValue.composition))
        ) {
            val dispatcher = session.dispatcher
            // Restarting makes the input method rebuild its state from the view instead of
            // patching the selection.
            dispatcher.inputMethodManager.restartInput(dispatcher.view)
        } else {
            // This path is also taken when oldValue is null.
            session.inputRefs.forEach { ref ->
                ref.get()?.let { inputChanged ->
                    val state = session.value
                    val dispatcher = session.dispatcher
                    if (inputChanged.active) {
                        inputChanged.value = state
                        // Extracted text is pushed only to connections in monitor mode, using the
                        // token they were given, and before the selection update.
                        if (inputChanged.extractedTextMonitorMode) {
                            dispatcher.inputMethodManager.updateExtractedText(
                                dispatcher.view,
                                inputChanged.extractedTextToken,
                                state.toExtractedText()
                            )
                        }
                        val compositionStart = state.composition?.min ?: -1
                        val compositionEnd = state.composition?.max ?: -1
                        dispatcher.inputMethodManager.updateSelection(
                            dispatcher.view,
                            state.selection.min,
                            state.selection.max,
                            compositionStart,
                            compositionEnd
                        )
                    }
                }
            }
        }
    }

    override fun notifyFocusRect(rect: Bounds) {
        val session = disposeSession ?: return
        // Float bounds are rounded to whole pixels, e.g. left 10.6 becomes 11 and top 4.4 becomes
        // 4.
        session.rect = Rect(
            rect.left.roundToInt(),
            rect.top.roundToInt(),
            rect.right.roundToInt(),
            rect.bottom.roundToInt(),
        )
        if (session.inputRefs.isEmpty()) {
            // Only with no input connections does the view itself scroll the rect on screen; a
            // copy is passed so session.rect stays a separate object.
            session.rect?.let { session.view.requestRectangleOnScreen(Rect(it)) }
        }
    }

    override fun dispose() {
        inputJob?.cancel()
        inputJob = null
        // getInputEvents creates the flow here if the flag is on and none exists yet; clearing the
        // replay cache stops a later collector from getting a stale event.
        getInputEvents()?.resetReplayCache()
    }

    fun detachModifier(textInputModifierNode: TextInputModifierNode) {
        // A mismatch is only logged; the field is cleared either way.
        if (modifierNode !== textInputModifierNode) {
            ComposeLogger.reportError(
                "Expected textInputModifierNode to be $textInputModifierNode but was $modifierNode"
            )
        }
        modifierNode = null
    }

    fun launchInput(initializeRequest: (VideoHomeViewModel.() -> Unit)?) {
        val node = modifierNode ?: return
        inputJob = if (node.isAttached) {
            // UNDISPATCHED runs the coroutine in the caller's frame up to its first suspension, so
            // the session starts before launch returns and inputJob is assigned.
            node.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                node.establishTextInputSession {
                    runInputSession(initializeRequest, this@TextInputServiceAdapter, node)
                }
            }
        } else {
            // if the node isn't attached then no point in being able to accept input, so we can
            // ignore this request.
            null
        }
    }
}
