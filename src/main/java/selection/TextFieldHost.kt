/*
 * Text field node that hands drawing, input and semantics to a selection modifier built when the
 * node is constructed. The modifier receives two AdTracker instances with variants 0 and 1, plus a
 * platform-specific value. The measure helper starts from a position resolved from the editor
 * state, the controller and the layout state at a packed offset of 0. Attaching the node restarts
 * a job in the node's coroutine scope.
 */
package selection

import androidx.compose.foundation.f2_2
import androidx.compose.foundation.z2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import common.SelectionDefaults
import drawing.CanvasScope
import geometry.OffsetValue
import input.InputEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import measure.MeasureHelper
import modifiers.AttachableNode
import nodes.DrawingNode
import nodes.InputNode
import nodes.NodeDelegator
import nodes.NodeDrawScope
import nodes.SemanticsNode
import positioning.PositionMath
import semantics.SemanticsReceiver
import app.tts.TaskCoroutine
import textstate.EditorState
import textstate.LayoutState
import values.PackedOffset

class TextFieldHost(
    state: EditorState,
    controller: AdSession,
    layoutState: LayoutState,
    singleLine: Boolean,
) : NodeDelegator(),
    DrawingNode,
    InputNode,
    SemanticsNode,
    AttachableNode {

    private var state: EditorState = state
    private var controller: AdSession = controller
    private var layoutState: LayoutState = layoutState
    private var singleLine: Boolean = singleLine

    /**
     * Observable packed offset starting at 0; the init block reads it once to resolve the initial
     * position.
     */
    private val offsetState: MutableState<PackedOffset> = mutableStateOf(PackedOffset(0L))

    private var job: Job? = null

    fun relaunchJob() {
        // Cancelling the previous job first means at most one job started here is running; for
        // example, a second attach cancels the first job before launching a new one.
        job?.cancel(null)
        job = null
        val unusedDefault = androidx.compose.foundation.g2.a
        job = coroutineScope.launch(block = TaskCoroutine(this, null, 19))
    }

    val measureHelper: MeasureHelper

    private val selectionModifier: f2_2

    init {
        val initialPosition = PositionMath.resolve(
            state,
            controller,
            layoutState,
            offsetState.value.packedValue,
        )

        val positionOffset = OffsetValue(initialPosition)
        val defaultStyle = SelectionDefaults.style

        val defaultOffset = SelectionDefaults.offset

        val defaultOffsetValue = OffsetValue(defaultOffset)
        measureHelper = MeasureHelper(
            positionOffset,
            defaultStyle,
            defaultOffsetValue,
            8,
        )

        val firstTracker = AdTracker(this, 0)
        val secondTracker = AdTracker(this, 1)

        val forCurrentPlatform = z2_2.a.getForCurrentPlatform()
        selectionModifier = f2_2(
            firstTracker,
            secondTracker,
            forCurrentPlatform,
        )
        // dispatchEvent, drawContent and applySemantics below all forward to this same delegated
        // instance.
        delegate(selectionModifier)
    }

    fun dispatchEvent(event: InputEvent) {
        selectionModifier.K(event)
    }

    override fun drawContent(scope: CanvasScope) {
        val drawScope = scope as NodeDrawScope
        // Children draw first, so whatever the selection modifier draws lands on top of the
        // content.
        drawScope.drawChildren()
        selectionModifier.S(drawScope)
    }

    override fun applySemantics(receiver: SemanticsReceiver) {
        selectionModifier.applySemantics(receiver)
    }

    override fun onAttach() {
        relaunchJob()
    }

}
