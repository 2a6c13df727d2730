/*
 * Handles a four-argument callback by kind. Kind 0 treats the receiver as a ViewStructure and sets
 * its dimensions from edge values. Any other kind treats it as a ZoomableNode and launches a
 * coroutine that runs ContextMenuItems built from the arguments.
 */
package autofill

import android.view.ViewStructure

import state.ColorState

import zoom.ContextMenuItems
import zoom.ZoomableNode

import concurrency.CoroutineLauncher

class ViewStructureLambda(
    val receiver: Any,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val left = (p1 as Number).toInt()
                val top = (p2 as Number).toInt()
                val right = (p3 as Number).toInt()
                val bottom = (p4 as Number).toInt()
                val structure = receiver as ViewStructure
                // Scroll offsets are zero and the size comes from edge differences: left 10 and
                // right 50 give width 40.
                structure.setDimens(left, top, 0, 0, right - left, bottom - top)
            }
            else -> {
                val textV = (p1 as ColorState).packedValue
                val selectionV = (p2 as ColorState).packedValue
                val fontSize = (p3 as Number).toFloat()
                val evpAddr = (p4 as Number).toLong()
                val zc = receiver as ZoomableNode
                // An inactive node launches nothing. The selection value is passed before the text
                // value, which reverses the order they arrive in.
                if (zc.isActive) {
                    CoroutineLauncher.launch(zc.coroutineScope, null, null, ContextMenuItems(zc, selectionV, fontSize, textV, evpAddr, null), 3)
                }
            }
        }
    }
}
