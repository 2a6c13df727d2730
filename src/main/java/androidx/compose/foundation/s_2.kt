/*
 * Draws a background under a node's content: a solid color a, skipped when unspecified, and/or a
 * brush b at alpha c, both shaped by d. A rectangle shape fills the whole size directly. Any other
 * shape needs an outline, which is cached in g and reused while the size, layout direction and
 * shape match the key held in e, f and h. A new outline is built inside observeReads and handed
 * back through i, and resetCache clears the key so the outline is rebuilt. The node also reports d
 * as its semantics shape.
 */
package androidx.compose.foundation

import app.compose.MultiActionFunction0
import core.NoBranchException
import app.shared.SharedUtils
import geometry.SizeState
import graphics.DrawContext
import graphics.DrawScope as GraphicsDrawScope
import graphics.FillStyle
import modifier.ModifierNode
import node.DrawModifierNode
import node.NodeChainUtils
import node.NodeDrawScope
import node.ObserverNode
import node.SemanticsModifierNode
import paint.BrushHandle
import paint.Color2
import paint.ComposeShape
import paint.DrawStyle
import paint.PathStyle
import paint.RectStyle
import paint.RoundedStyle
import paint.ShapeDefaults
import semantics.SemanticsHelper
import semantics.SemanticsScope
import app.density.LayoutDirection

class s_2 : ModifierNode(), DrawModifierNode, ObserverNode, SemanticsModifierNode {
    @JvmField var a: Long = 0L
    @JvmField var b: BrushHandle? = null
    @JvmField var c: Float = 0.0f
    @JvmField var d: ComposeShape? = null
    @JvmField var e: Long = 0L
    @JvmField var f: LayoutDirection? = null
    @JvmField var g: DrawStyle? = null
    @JvmField var h: ComposeShape? = null
    /**
     * Hand-off slot that the observeReads callback fills and that draw empties as soon as it reads
     * it.
     */
    @JvmField var i: DrawStyle? = null

    override fun resetCache() {
        // Resets the cache key and drops the stored outline, then requests a redraw itself because
        // getShouldAutoInvalidate returns false.
        e = 9205357640488583168L
        f = null
        g = null
        h = null
        NodeChainUtils.invalidateDraw(this)
    }

    override fun draw(drawContext: DrawContext) {
        // The rectangle shape is matched by identity and bypasses the outline cache: the color and
        // then the brush each fill the full draw size.
        if (d === ShapeDefaults.RectangleShape) {
            if (!Color2.sameColor(a, Color2.unspecified)) {
                GraphicsDrawScope.drawRectDefault(drawContext, a, 0L, 0L, 0.0f, null, null, 126)
            }
            if (b != null) {
                GraphicsDrawScope.drawBrushRectDefault(drawContext, b!!, 0L, 0L, c, null, null, 0, 118)
            }
        } else {
            val cachedOutline: DrawStyle?
            val drawScope = drawContext as NodeDrawScope
            val size = drawScope.canvasScope.getSize()
            // A cache hit needs all three: the same size, the same layout direction instance, and
            // a shape equal to the one the outline was built from.
            if (SizeState.sizeEquals(size, this.e) && drawScope.getLayoutDirection() === this.f && h == d) {
                cachedOutline = this.g!!
            } else {
                // the callback stores the freshly built outline in i while its reads are observed
                NodeChainUtils.observeReads(this, MultiActionFunction0(1, this, drawScope))
                // Takes the outline the callback just stored and clears the slot.
                cachedOutline = this.i
                this.i = null
            }
            // The key is refreshed on both a hit and a miss, so it describes the outline now held
            // in g.
            this.g = cachedOutline
            this.e = drawScope.canvasScope.getSize()
            this.f = drawScope.getLayoutDirection()
            this.h = d
            val outline = cachedOutline!!
            if (!Color2.sameColor(a, Color2.unspecified)) {
                SharedUtils.drawOutline(drawContext, outline, a)
            }
            val brush = b
            if (brush != null) {
                val alpha = c
                val fill = FillStyle.instance
                // A plain rectangle outline is drawn as a rect at the outline's own offset and
                // size, not over the whole canvas.
                if (outline is RectStyle) {
                    val rect = outline.rect
                    val left = rect.left
                    val top = rect.top
                    // two floats packed into one long: first in the high bits, second in the low bits
                    val topLeft = (top.toRawBits().toLong() and 0xffffffffL) or (left.toRawBits().toLong() shl 32)
                    drawScope.drawBrushRect(brush, topLeft, SharedUtils.sizeOf(rect), alpha, fill, null, 3)
                } else if (outline is RoundedStyle) {
                    val path = outline.path
                    if (path == null) {
                        val roundRect = outline.roundRect
                        // Only the high 32 bits of the packed corner radius are read as a float,
                        // and that one value fills both halves of cornerRadius below; a 4f radius
                        // yields a pair of 4f.
                        val radius = Float.fromBits((roundRect.cornerRadius shr 32).toInt())
                        val left = roundRect.left
                        val top = roundRect.top
                        val topLeft = (top.toRawBits().toLong() and 0xffffffffL) or (left.toRawBits().toLong() shl 32)
                        val width = roundRect.width()
                        val height = roundRect.height()
                        val rectSize = (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
                        val cornerRadius = (radius.toRawBits().toLong() and 0xffffffffL) or (radius.toRawBits().toLong() shl 32)
                        drawScope.drawBrushRoundRect(brush, topLeft, rectSize, cornerRadius, alpha, fill, null, 3)
                    } else {
                        // A rounded outline that already carries a path is drawn through that path
                        // instead of as a round rect.
                        drawScope.drawBrushPath(path, brush, alpha, fill, null, 3)
                    }
                } else {
                    if (outline !is PathStyle) {
                        // Any outline type other than rect, rounded or path reaches this throw.
                        throw NoBranchException(0)
                    }
                    drawScope.drawBrushPath(outline.path, brush, alpha, fill, null, 3)
                }
            }
        }
        (drawContext as NodeDrawScope).drawContent()
    }

    override fun shouldMergeDescendantSemantics(): Boolean = false

    override fun getShouldAutoInvalidate(): Boolean = false

    override fun applySemantics(scope: SemanticsScope) {
        SemanticsHelper.setShape(scope, d)
    }
}
