/*
 * Groups four nullable drawing holders that a border draw can reuse, and gives the group value
 * semantics. Two caches are equal when all four fields are equal, the hash folds the four field
 * hashes together, and toString lists each field.
 */
package androidx.compose.foundation

import graphics.CanvasHolder
import paint.BorderPathHolder
import paint.CanvasDrawScopeHolder
import paint.ImageBitmapHolder

class BorderCache {
    @JvmField var imageBitmap: ImageBitmapHolder? = null
    @JvmField var canvas: CanvasDrawScopeHolder? = null
    @JvmField var canvasDrawScope: CanvasHolder? = null
    @JvmField var borderPath: BorderPathHolder? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is BorderCache) {
            return imageBitmap == other.imageBitmap &&
                    canvas == other.canvas &&
                    canvasDrawScope == other.canvasDrawScope &&
                    borderPath == other.borderPath
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 0
        // Each field folds in as result * 31 + its hash, with null counting as 0, so four null
        // fields give 0.
        result = result * 31 + (imageBitmap?.hashCode() ?: 0)
        result = result * 31 + (canvas?.hashCode() ?: 0)
        result = result * 31 + (canvasDrawScope?.hashCode() ?: 0)
        result = result * 31 + (borderPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BorderCache(imageBitmap=$imageBitmap, canvas=$canvas, canvasDrawScope=$canvasDrawScope, borderPath=$borderPath)"
    }
}
