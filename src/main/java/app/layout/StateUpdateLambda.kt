/*
 * Each call turns one incoming value into a write on imageSizeState, and reads sizeDataState
 * either as a callback (modes 0 and 1) or as a numeric factor (mode 2). Packed Long values hold
 * two 32-bit halves: the high half is the width or x part, the low half the height or y part. Mode
 * 2 compares before writing, so an unchanged result leaves the state untouched.
 */
package app.layout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import geometry.PackedVector
import regions.ImagePoint
import scopes.EnclosingScope
import sizes.PackedSize

/**
 * Pushes an update into [imageSizeState], chosen by [updateType]:
 * 0 stores a new size and passes its width and height to the callback held by [sizeDataState],
 * 1 stores a region's bounding box and passes the region's [ImagePoint.uri] to that callback,
 * any other value stores the incoming vector scaled by [sizeDataState] when it changed.
 */
class StateUpdateLambda : (Any) -> Any {
    val updateType: Int
    val imageSizeState: MutableState<Any>
    val sizeDataState: State<Any>

    constructor(imageSizeState: MutableState<Any>, sizeDataState: State<Any>, updateType: Int) {
        this.updateType = updateType
        this.imageSizeState = imageSizeState
        this.sizeDataState = sizeDataState
    }

    /**
     * This constructor always selects mode 2, the scaling branch.
     */
    constructor(scope: EnclosingScope, sizeDataState: State<Any>, imageSizeState: MutableState<Any>) {
        updateType = 2
        this.sizeDataState = sizeDataState
        this.imageSizeState = imageSizeState
    }

    override operator fun invoke(updateValue: Any): Any {
        return when (updateType) {
            0 -> {
                val size = updateValue as PackedSize
                // Stores a new PackedSize built from the same packed bits as the incoming one.
                imageSizeState.value = PackedSize(size.packedValue)
                @Suppress("UNCHECKED_CAST")
                val onSizeChanged = sizeDataState.value as (Int, Int) -> Any?
                val currentSize = size.packedValue
                // Splits the packed value into two plain Ints; for example, packed
                // 0x0000006400000032 gives width 100 and height 50.
                onSizeChanged((currentSize shr 32).toInt(), (currentSize and 4294967295L).toInt())

                Unit
            }

            1 -> {
                val region = updateValue as ImagePoint
                // The state is written before the callback runs, so the callback sees the new
                // bounding box already stored.
                imageSizeState.value = region.boundingBox
                @Suppress("UNCHECKED_CAST")
                (sizeDataState.value as (Any?) -> Any?)(region.uri)
                Unit
            }

            else -> {
                val vector = updateValue as PackedVector
                // In this mode sizeDataState must hold a Number, which scales both parts; for
                // example, vector (10f, 20f) with factor 2 becomes (20f, 40f).
                val packedInt = (sizeDataState.value as Number).toFloat()
                val newWidth = Float.fromBits((vector.packedValue shr 32).toInt()) * packedInt
                val newHeight = Float.fromBits((vector.packedValue and 4294967295L).toInt()) * packedInt

                // The stored value must already be a PackedVector, or this cast throws
                // ClassCastException.
                val prevSize = imageSizeState.value as PackedVector
                val prevWidth = Float.fromBits((prevSize.packedValue shr 32).toInt())
                val prevHeight = Float.fromBits((prevSize.packedValue and 4294967295L).toInt())

                // Uses IEEE float comparison, so a NaN part always counts as changed and causes a
                // write.
                if (prevWidth != newWidth || prevHeight != newHeight) {
                    val packedFloat = imageSizeState
                    // The width bits go into the high half; the height bits are masked so that
                    // sign extension cannot overwrite the width.
                    val packedLong = (newWidth.toRawBits().toLong() shl 32) or
                            (newHeight.toRawBits().toLong() and 4294967295L)
                    packedFloat.value = PackedVector(packedLong)
                }

                Unit
            }
        }
    }
}
