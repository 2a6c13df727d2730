/*
 * Runs one of three view callbacks, chosen by id. Id 0 registers the interop view with the
 * AndroidComposeView when an owner arrives and parents the wrapped view. Id 1 applies layout when
 * given a placement scope. Any other id reacts to new layout coordinates: it reapplies layout and
 * notifies the host. It then compares the view's on-screen location and packed size with the
 * values last stored on the view. Saved window insets are dispatched again only when one of them
 * changed.
 */
package app.lambda

import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Lambda
import layout.LayoutCoordinates
import layout.LayoutPainter
import node.LayoutNode
import unit.PackedOffsets

public class InteropViewLambda(
    @JvmField public val interopView: PlaybackCaption,
    @JvmField public val owner: LayoutNode,
    @JvmField public val id: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    public override operator fun invoke(p1: Any?) {
        when (this.id) {
            0 -> {
                val owner = p1 as Owner
                val androidComposeView = owner as? AndroidComposeView
                val interopView: PlaybackCaption = this.interopView
                if (androidComposeView != null) {
                    androidComposeView.addAndroidView(interopView, this.owner)
                }
                // The wrapped view is added only when the holder is not already its parent, so a
                // repeated attach does not add it twice.
                if (interopView.view.parent !== interopView) {
                    interopView.addView(interopView.view)
                }
                return
            }

            1 -> {
                val layoutPainter = p1 as LayoutPainter
                CrashSession.applyLayout(this.interopView, this.owner)
                return
            }

            else -> {
                val coordinates = p1 as LayoutCoordinates
                val owner = this.owner
                val interopView: PlaybackCaption = this.interopView
                CrashSession.applyLayout(interopView, owner)
                interopView.host.onInteropViewLayoutChange(interopView)
                // The location buffer is reused. Its old contents are read into x and y before
                // getLocationOnScreen overwrites them, so x and y hold the previous location.
                val location = interopView.locationBuffer
                val x = location[0]
                val y = location[1]
                interopView.view.getLocationOnScreen(location)
                // The previously stored packed size is kept here before the new size replaces it,
                // so the two can be compared.
                val packedValue = interopView.lastPosition
                val size = coordinates.packedSize()
                interopView.lastPosition = size
                val windowInsetsCompat = interopView.lastInsets
                // Insets are dispatched only when some were saved and the position or size
                // changed. For example, a move from (10, 20) to (10, 40) at the same size triggers
                // it.
                if (windowInsetsCompat != null && (x != location[0] || y != location[1] || !PackedOffsets.equalsPacked(
                        packedValue,
                        size
                    ))
                ) {
                    val windowInsets = interopView.computeInsets(windowInsetsCompat)
                        .toWindowInsets()
                    // toWindowInsets may yield null, and then nothing is dispatched.
                    if (windowInsets != null) {
                        windowInsets.let { interopView.view.dispatchApplyWindowInsets(it) }
                    }
                }
                return
            }
        }
    }
}
