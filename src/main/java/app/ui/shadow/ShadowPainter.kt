/*
 * Painter with three behaviours chosen by kind. For kinds 0 and 1, each draw refills the ShadowKey
 * in the holder's third slot and looks it up in a PropertyMap, using the first slot for kind 0 and
 * the second for kind 1. On a miss it builds a painter from the shape's outline and stores it
 * under a copy of the key. Kind 2 hands a DrawInfo snapshot of the wrapped painter, its alpha and
 * its filter to an onDraw callback.
 */
package app.ui.shadow

import app.client2.TypedHolder
import app.compose.content.DrawInfo
import app.compose.content.PainterPair
import app.delegates.MultiplexedDelegate
import app.density.DpOffset
import app.density.LayoutDirection
import graphics.DrawScope
import app.compose.dispatch.SwitchLambda
import app.graphics.Brush2
import app.graphics.ComposeShape
import app.graphics.ShapeDefaults
import app.property.PropertyMap
import app.ranges.ConstraintsFactory
import androidx.compose.ui.graphics.painter.Painter
class ShadowPainter : Painter {
    /**
     * Fixed at construction and checked by every override; the casts of painter, shadow and cache
     * below all depend on it.
     */
    @JvmField val kind: Int
    /**
     * A ComposeShape for kinds 0 and 1, and the wrapped Painter for kind 2.
     */
    @JvmField val painter: Any
    @JvmField var alpha: Float = 1.0f
    @JvmField var colorFilter: Brush2? = null
    /**
     * The Shadow for kinds 0 and 1; for kind 2, the onDraw callback.
     */
    @JvmField val shadow: Any
    /**
     * The shared TypedHolder for kinds 0 and 1; for kind 2, a DrawInfo that is rebuilt whenever
     * alpha or the color filter changes.
     */
    @JvmField var cache: Any

    // Kinds 0 and 1: shape shadow painters backed by a shared cache holder
    constructor(painter: ComposeShape, shadow: Shadow, holder: TypedHolder, kind: Int) {
        this.kind = kind
        this.painter = painter
        this.shadow = shadow
        this.cache = holder
    }

    // Kind 2: wraps a painter and draws it through an onDraw callback
    constructor(painter: Painter, colorFilter: Brush2?) {
        this.kind = 2
        this.painter = painter
        this.colorFilter = colorFilter
        this.shadow = PainterPair.defaultOnDraw
        // Starts with alpha 1 and the given filter, matching the fields, so a later setAlpha(1f)
        // keeps this snapshot.
        this.cache = DrawInfo(painter, 1.0f, colorFilter)
    }

    override fun getIntrinsicSize(): Long {
        return when (kind) {
            0 -> 9205357640488583168L
            1 -> 9205357640488583168L
            else -> (painter as Painter).getIntrinsicSize()
        }
    }

    /**
     * Left empty because onDraw reads the layout direction from the draw scope on every draw.
     */
    override fun applyLayoutDirection(layoutDirection: LayoutDirection) {
    }

    private fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {
    }

    override fun setAlpha(alpha: Float): Boolean {
        when (kind) {
            0, 1 -> {
                // Only store the alpha
                this.alpha = alpha
            }
            else -> {
                // Set alpha only if it's different from the current one
                if (alpha != this.alpha) {
                    this.alpha = alpha
                    this.cache = DrawInfo(painter as Painter, alpha, colorFilter)
                }
            }
        }
        return true
    }

    override fun setColorFilter(colorFilter: Brush2?): Boolean {
        when (kind) {
            0, 1 -> {
                // Only store the color filter
                this.colorFilter = colorFilter
            }
            else -> {
                // Set color filter only if it's different from the current one
                if (colorFilter != this.colorFilter) {
                    this.colorFilter = colorFilter
                    this.cache = DrawInfo(painter as Painter, alpha, colorFilter)
                }
            }
        }
        return true
    }

    override fun onDraw(drawScope: DrawScope) {
        when (kind) {
            0 -> {
                val holder = cache as TypedHolder
                val shape = painter as ComposeShape
                val size = drawScope.size
                val layoutDirection = drawScope.layoutDirection
                val shadow = shadow as Shadow

                // The holder's key and maps are shared by every painter built with it, so
                // refilling the key and reading or filling the map happen under its lock.
                val shadowPainter = synchronized(holder) {
                    var key = holder.third as ShadowKey?

                    if (key == null) {
                        key = ShadowKey(ShapeDefaults.Default, 0L, LayoutDirection.Ltr, 1f, null)
                        holder.third = key
                    }

                    key.shape = shape
                    key.size = size
                    key.layoutDirection = layoutDirection
                    key.density = drawScope.density
                    // The key's shadow has offset 0, so shadows that differ only in offset share
                    // one cached painter; the offset is applied below by translating the canvas.
                    key.shadow = Shadow(
                        shadow.radius,
                        shadow.spread,
                        0L,
                        shadow.color,
                        shadow.alpha,
                        shadow.blendMode
                    )

                    var map = holder.first as PropertyMap?
                    if (map == null) {
                        map = PropertyMap()
                        holder.first = map
                    }

                    // The lookup uses the mutable key; on a miss the new painter is stored under a
                    // copy, because this key is refilled on the next draw.
                    var painter = map.get(key) as ShadowPainter2?

                    if (painter == null) {
                        val outline = shape.createOutline(size, layoutDirection, drawScope)
                        painter = ShadowPainter2(shadow, outline)
                        ((holder.first as PropertyMap?) ?: PropertyMap().also { holder.first = it })
                            .set(ShadowKey.copy(key), painter)
                    }

                    painter
                }

                // The offset is converted from dp to pixels with the scope's density; for example,
                // 4dp at density 2.5 gives 10px.
                val dx = drawScope.toPx(DpOffset.x(shadow.offset))
                val dy = drawScope.toPx(DpOffset.y(shadow.offset))

                (drawScope.drawContext.kind as MultiplexedDelegate).moveBy(dx, dy)

                // The finally block moves back by the same amounts even if drawing throws, so
                // later drawing in this scope is not shifted.
                try {
                    // Color and blend mode come from the cached painter's params, and its alpha is
                    // multiplied by this painter's alpha and clamped; for example, 0.5 × 0.8 gives
                    // 0.4.
                    shadowPainter.draw(
                        drawScope,
                        colorFilter,
                        drawScope.size,
                        shadowPainter.params.color,
                        ConstraintsFactory.clamp(this.alpha * shadowPainter.params.alpha, 0f, 1f),
                        shadowPainter.params.blendMode
                    )
                } finally {
                    (drawScope.drawContext.kind as MultiplexedDelegate).moveBy(-dx, -dy)
                }
            }

            1 -> {
                val holder = cache as TypedHolder
                val shape = painter as ComposeShape
                val size = drawScope.size
                val layoutDirection = drawScope.layoutDirection
                val shadow = shadow as Shadow

                val shadowPainter = synchronized(holder) {
                    var key = holder.third as ShadowKey?

                    if (key == null) {
                        key = ShadowKey(ShapeDefaults.Default, 0L, LayoutDirection.Ltr, 1f, null)
                        holder.third = key
                    }

                    key.shape = shape
                    key.size = size
                    key.layoutDirection = layoutDirection
                    key.density = drawScope.density
                    // Unlike kind 0, the full shadow, offset included, goes into the key, and no
                    // translation is applied.
                    key.shadow = shadow

                    // Kind 1 uses the second slot, so its entries never mix with kind 0's, even
                    // for equal keys.
                    var map = holder.second as PropertyMap?
                    if (map == null) {
                        map = PropertyMap()
                        holder.second = map
                    }

                    var painter: PainterBase? = map.get(key) as ShaderPainter?

                    if (painter == null) {
                        val outline = shape.createOutline(size, layoutDirection, drawScope)
                        painter = ShaderPainter(shadow, outline)
                        ((holder.second as PropertyMap?) ?: PropertyMap().also { holder.second = it })
                            .set(ShadowKey.copy(key), painter)
                    }

                    painter
                }

                shadowPainter.draw(
                    drawScope,
                    colorFilter,
                    drawScope.size,
                    shadow.color,
                    ConstraintsFactory.clamp(this.alpha * shadow.alpha, 0f, 1f),
                    shadow.blendMode
                )
            }

            else -> {
                // Kind 2 does no caching; the callback draws from the current DrawInfo.
                val changeSelectorListener = shadow as SwitchLambda
                changeSelectorListener.invoke(drawScope, cache as DrawInfo)
            }
        }
    }
}
