/*
 * Paints a shape's shadow from an outline cached in a ContactParser, or forwards drawing of
 * another painter. Modes 0 and 1 load the cache's reusable ShadowKey with the current shape, size,
 * layout direction, density and shadow. They look it up in a map for that mode and build and store
 * an outline-backed entry only on a miss, all under a lock on the cache. applyAlpha and
 * applyStrokeSpec store values that the next onDraw reads; in mode 2 they also rebuild the
 * ForwardingDrawInfo handed to the on-draw callback.
 */
package app.painter

import callbacks.ContactParser
import cymedex.ComposeLambdaDispatcher
import app.util3.ObfuscatedDelegateHolder
import collection.BookmarkLambda
import collection.DaoHolderO
import app.draw.CanvasRenderer
import app.ui.helper.ForwardingDrawInfo
import app.ui.helper.ViewUtilsKt
import graphics.ButtonContent
import graphics.PainterResult
import graphics.Shapes
import graphics.StrokeSpec
import androidx.compose.ui.graphics.painter.Painter
import ranges.FloatMath
import unit.AuthDebugIapsScreenKt
import app.bugs2.LayoutDirection

/**
 * Modes 0 and 1 draw a cached shadow of a shape (mode 0 shifted by the shadow offset),
 * mode 2 forwards drawing of a wrapped painter to an on-draw callback.
 */
class ShadowCachePainter : Painter {

    /**
     * Set to 0 or 1 by the shape constructor and always to 2 by the painter constructor; every
     * method branches on it.
     */
    val mode: Int
    /**
     * Holds the shape in modes 0 and 1 and the wrapped painter in mode 2, and is cast back to
     * match.
     */
    val source: Any
    var alpha: Float
    var strokeSpec: StrokeSpec? = null
    /**
     * Holds the Shadow in modes 0 and 1 and the on-draw callback in mode 2.
     */
    val config: Any?
    var state: Any?

    constructor(shape: ButtonContent, shadow: Shadow?, cache: ContactParser, mode: Int) : super() {
        this.mode = mode
        this.source = shape
        this.config = shadow
        // onDraw synchronizes on this object before it touches the object's probe key or maps.
        this.state = cache
        alpha = 1.0f
        val direction = LayoutDirection.Ltr
    }

    constructor(painter: Painter, strokeSpec: StrokeSpec?) : super() {
        this.mode = 2
        this.source = painter
        this.alpha = 1.0f
        this.strokeSpec = strokeSpec
        this.config = ViewUtilsKt.onDrawAction
        // Draw info starts at full alpha with the given stroke spec, and applyAlpha or
        // applyStrokeSpec replaces it later.
        this.state = ForwardingDrawInfo(painter, 1.0f, strokeSpec)
    }

    private fun applyLayoutDirection(layoutDirection: LayoutDirection) {
    }

    /**
     * Always reports the alpha as handled. In mode 2 an alpha equal to the current one is skipped,
     * so the previous draw info stays in place.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        when (mode) {
            0 -> {
                this.alpha = alpha
            }
            1 -> {
                this.alpha = alpha;
            }
            else -> {
                if (alpha != this.alpha) {
                    this.alpha = alpha;
                    state = ForwardingDrawInfo(source as Painter, alpha, strokeSpec)
                }
            }
        }
        return true;
    }

    /**
     * In mode 2 a spec equal to the current one is skipped, and every mode accepts null.
     */
    override fun applyStrokeSpec(strokeSpec: StrokeSpec?): Boolean {
        when (mode) {
            0 -> this.strokeSpec = strokeSpec
            1 -> this.strokeSpec = strokeSpec
            else -> if (strokeSpec != this.strokeSpec) {
                this.strokeSpec = strokeSpec
                state = ForwardingDrawInfo(source as Painter, alpha, strokeSpec)
            }
        }
        return true
    }

    override fun updateLayoutDirection(layoutDirection: LayoutDirection) {
        val currentMode = mode
    }

    override fun getIntrinsicSize(): Long {
        // Packed NaN width and height: no intrinsic size
        when (mode) {
            0 -> return 9205357640488583168L
            1 -> return 9205357640488583168L
        }
        // Mode 2 reports the wrapped painter's size.
        return (source as Painter).getIntrinsicSize()
    }

    override fun onDraw(renderer: CanvasRenderer) {
        when (mode) {
            0 -> {
                val cache: ContactParser = state as ContactParser
                val shape: ButtonContent = source as ButtonContent
                val size: Long = renderer.currentSize()
                val layoutDirection: LayoutDirection = renderer.layoutDirection
                val shadow: Shadow = config as Shadow
                // Lookup and insert run under the cache's lock because the probe key and the maps
                // are mutable state kept on the cache.
                val painter: AuthTokenExchangeEntryPoint = synchronized(cache) {
                    var shadowKey = cache.lookupKey as ShadowKey?
                    if (shadowKey == null) {
                        // The first use creates the probe with placeholder values, which the lines
                        // below overwrite.
                        shadowKey = ShadowKey(Shapes.defaultShape, 0L, LayoutDirection.Ltr, 1.0F, null)
                        cache.lookupKey = shadowKey
                    }
                    shadowKey.shape = shape
                    shadowKey.size = size
                    shadowKey.layoutDirection = layoutDirection
                    shadowKey.density = renderer.density
                    // The key's shadow has offset 0, so shadows that differ only in offset share
                    // one entry, and the offset is applied by translating the canvas instead. For
                    // example, offsets (2,3) and (5,5) with all other fields equal hit the same
                    // entry.
                    shadowKey.shadow = Shadow(
                        shadow.radius,
                        shadow.spread,
                        0L,
                        shadow.color,
                        shadow.alpha,
                        shadow.blendMode,
                    )
                    var map: BookmarkLambda? = cache.primaryCache as DaoHolderO?
                    if (map == null) {
                        map = DaoHolderO()
                        cache.primaryCache = map
                    }
                    var cached = map.get(shadowKey) as AuthTokenExchangeEntryPoint?
                    if (cached == null) {
                        val outline: PainterResult = shape.createOutline(size, layoutDirection, renderer)
                        cached = AuthTokenExchangeEntryPoint(shadow, outline)
                        var store = cache.primaryCache as DaoHolderO?
                        if (store == null) {
                            store = DaoHolderO()
                            cache.primaryCache = store
                        }
                        // A copy is stored because the probe is changed on every draw, and storing
                        // the probe itself would change the key of an existing entry.
                        store.set(ShadowKey.copy(shadowKey), cached)
                    }
                    cached
                }
                // The offset comes from this painter's shadow, not from the cached entry, and the
                // renderer converts it to pixels.
                val offsetX: Float = renderer.toPx_0680j_4(AuthDebugIapsScreenKt.x((config as Shadow).offset))
                val offsetY: Float = renderer.toPx_0680j_4(AuthDebugIapsScreenKt.y((config as Shadow).offset))
                (renderer.drawContext().transform as ObfuscatedDelegateHolder).translate(offsetX, offsetY)
                // finally undoes the translation even when drawing throws, so later draws on this
                // canvas are not shifted.
                try {
                    val spec: StrokeSpec? = strokeSpec
                    val currentSize: Long = renderer.currentSize()
                    val cachedShadow: Shadow = painter.shadow
                    // Effective alpha is the painter alpha times the shadow alpha, clamped to
                    // 0..1; for example, 0.5 × 0.8 gives 0.4.
                    painter.draw(renderer, spec, currentSize, cachedShadow.color, FloatMath.clamp(alpha * cachedShadow.alpha, 0.0f, 1.0f), painter.shadow.blendMode)
                } finally {
                    (renderer.drawContext().transform as ObfuscatedDelegateHolder).translate(-offsetX, -offsetY)
                }
            }
            1 -> {
                val cache: ContactParser = state as ContactParser
                val shape: ButtonContent = source as ButtonContent
                val size: Long = renderer.currentSize()
                val layoutDirection: LayoutDirection = renderer.layoutDirection
                val shadow: Shadow = config as Shadow
                val painter: FeaturedPodcast = synchronized(cache) {
                    var shadowKey = cache.lookupKey as ShadowKey?
                    if (shadowKey == null) {
                        shadowKey = ShadowKey(Shapes.defaultShape, 0L, LayoutDirection.Ltr, 1.0F, null)
                        cache.lookupKey = shadowKey
                    }
                    shadowKey.shape = shape
                    shadowKey.size = size
                    shadowKey.layoutDirection = layoutDirection
                    shadowKey.density = renderer.density
                    // Mode 1 keys on the whole shadow, offset included, and applies no
                    // translation.
                    shadowKey.shadow = shadow
                    // Mode 1 uses a map separate from mode 0's, so entries from the two modes
                    // never collide.
                    var map: BookmarkLambda? = cache.secondaryCache as DaoHolderO?
                    if (map == null) {
                        map = DaoHolderO()
                        cache.secondaryCache = map
                    }
                    var cached = map.get(shadowKey) as FeaturedPodcast?
                    if (cached == null) {
                        val outline: PainterResult = shape.createOutline(size, layoutDirection, renderer)
                        cached = FeaturedPodcast(shadow, outline)
                        var store = cache.secondaryCache as DaoHolderO?
                        if (store == null) {
                            store = DaoHolderO()
                            cache.secondaryCache = store
                        }
                        store.set(
                            ShadowKey.copy(shadowKey),
                            cached
                        )
                    }
                    cached
                }
                val spec = strokeSpec
                val currentSize = renderer.currentSize()
                val current = config as Shadow
                // Colour, alpha and blend mode come from this painter's shadow rather than from
                // the cached entry.
                painter.draw(renderer, spec, currentSize, current.color, FloatMath.clamp(alpha * current.alpha, 0.0f, 1.0f), (config as Shadow).blendMode)
            }
            else -> {
                (config as ComposeLambdaDispatcher).invoke(renderer, state as ForwardingDrawInfo)
            }
        }
    }

}
