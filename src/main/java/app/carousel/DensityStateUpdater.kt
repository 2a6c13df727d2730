/*
 * Turns measured sizes into values stored in one shared MutableState, with the selector choosing
 * how. Most branches take the low 32 bits of a packed pixel size, convert them to dp and store an
 * AdSlotSize: some always, some only when the size grows, some only when it moves by more than one
 * dp. Selectors 3 and 5 instead round a size to whole pixels and store it packed. Selectors 2 and
 * 4 return a callback object whose size handler is a new instance of this class with selector 3 or
 * 5 on the same density and state, so reported sizes land in the same state.
 */
package app.carousel

import androidx.compose.foundation.h2_2
import androidx.compose.foundation.z2_2
import androidx.compose.runtime.MutableState

import app.calendar2.ActionCallback

import kotlin.math.abs

import androidx.compose.ui.layout.LayoutCoordinates

import app.bugs2.AdSlotSize
import androidx.compose.ui.unit.Density
import app.bugs2.IntSizeValue
import app.bugs2.PackedIntSize

class DensityStateUpdater(
    @JvmField val density: Density,
    @JvmField val state: MutableState<Any?>,
    @JvmField val selector: Int
) : Function1<Any?, Any?> {
    /**
     * Casts obj to the type the selector expects; a mismatch throws ClassCastException.
     */
    override fun invoke(obj: Any?): Any? {
        when (selector) {
            0 -> {
                // In the packing that selectors 3 and 5 produce, the low 32 bits hold the height
                // and the high 32 bits hold the width. For example, a packed value of (300 shl 32)
                // or 250 yields 250 pixels before conversion.
                val size = (obj as PackedIntSize).packedValue
                val dp = density.toDp((size and 4294967295L).toInt())
                state.value = AdSlotSize(dp)
            }

            1 -> {
                val density2 = density.toDp(obj as Int)
                // The state must already hold an AdSlotSize, since it is cast without a check.
                val current = (state.value as AdSlotSize).dp
                // Only grow the stored size
                if (density2.compareTo(current) > 0) {
                    state.value = AdSlotSize(density2)
                }
            }

            2 -> {
                val function0 = obj as Function0<*>
                // The nested updater shares this density and state, so sizes reported to it are
                // written to the same state.
                return h2_2.a(
                    ActionCallback(function0, 1),
                    DensityStateUpdater(density, state, 3),
                    z2_2.a.getForCurrentPlatform()
                )
            }

            3 -> {
                val size = obj as IntSizeValue
                val r1 = IntSizeValue.width(size.packedValue)
                // Rounds width and height to pixels separately and repacks them with width in the
                // high half. The height is masked to the low 32 bits so that a negative value
                // cannot spill into the width half.
                val i2 =
                    (density.roundToPx(r1).toLong() shl 32) or (density.roundToPx(IntSizeValue.height(size.packedValue)).toLong() and 4294967295L)
                state.value = PackedIntSize(i2)
            }

            4 -> {
                val function02 = obj as Function0<*>
                return h2_2.a(
                    ActionCallback(function02, 2),
                    DensityStateUpdater(density, state, 5),
                    z2_2.a.getForCurrentPlatform()
                )
            }

            5 -> {
                val size = obj as IntSizeValue
                val r12 = IntSizeValue.width(size.packedValue)
                val i22 =
                    (density.roundToPx(r12).toLong() shl 32) or (density.roundToPx(IntSizeValue.height(size.packedValue)).toLong() and 4294967295L)
                // Same packing as selector 3.
                state.value = PackedIntSize(i22)
            }

            6 -> {
                val density22 = density.toDp(
                    ((obj as PackedIntSize).packedValue and 4294967295L).toInt()
                )
                val state22 = (state.value as AdSlotSize).dp
                // Grow-only like selector 1, but the size comes from a packed value instead of a
                // raw Int.
                if (density22.compareTo(state22) > 0) {
                    state.value = AdSlotSize(density22)
                }
            }

            7 -> {
                // Stores without a check, so a smaller value also replaces the state.
                val density4 = density.toDp(obj as Int)
                state.value = AdSlotSize(density4)
            }

            8 -> {
                val density5 = density.toDp(((obj as PackedIntSize).packedValue and 4294967295L).toInt())
                state.value = AdSlotSize(density5)
            }

            9 -> {
                val density23 = density.toDp(
                    ((obj as PackedIntSize).packedValue and 4294967295L).toInt()
                )
                state.value = AdSlotSize(density23)
            }

            10 -> {
                val density24 =
                    density.toDp(((obj as PackedIntSize).packedValue and 4294967295L).toInt())
                val state23 = (state.value as AdSlotSize).dp
                if (density24.compareTo(state23) > 0) {
                    state.value = AdSlotSize(density24)
                }
            }

            11 -> {
                // Takes the height from the coordinates' packed size, using the same low-half
                // extraction.
                val y1 = (obj as LayoutCoordinates).sizePacked()
                val density6 =
                    density.toDp((y1 and 4294967295L).toInt())
                // Ignore sub-dp changes
                if (abs(density6 - (state.value as AdSlotSize).dp) > 1.0f) {
                    // For example, with 40 dp stored, a new 40.8 dp leaves the state alone and
                    // 41.5 dp replaces it. A change of exactly 1 dp is also ignored because the
                    // test is strictly greater.
                    state.value = AdSlotSize(density6)
                }
            }

            12 -> {
                val y12 = (obj as LayoutCoordinates).sizePacked()
                val density7 =
                    density.toDp((y12 and 4294967295L).toInt())
                // Same one-dp threshold as selector 11.
                if (abs(density7 - (state.value as AdSlotSize).dp) > 1.0f) {
                    state.value = AdSlotSize(density7)
                }
            }

            13 -> {
                val density25 =
                    density.toDp(((obj as PackedIntSize).packedValue and 4294967295L).toInt())
                // Unconditional store, unlike the grow-only and threshold branches.
                state.value = AdSlotSize(density25)
            }

            14 -> {
                val density26 =
                    density.toDp(
                        ((obj as PackedIntSize).packedValue and 4294967295L).toInt()
                    )
                state.value = AdSlotSize(density26)
            }

            15 -> {
                val y4 = (obj as LayoutCoordinates).sizePacked()
                val density27 =
                    density.toDp((y4 and 4294967295L).toInt())
                // Same one-dp threshold as selector 11.
                if (abs(density27 - (state.value as AdSlotSize).dp) > 1.0f) {
                    state.value = AdSlotSize(density27)
                }
            }

            16 -> {
                val density28 = density.toDp(((obj as PackedIntSize).packedValue and 4294967295L).toInt())
                state.value = AdSlotSize(density28)
            }

            else -> {
                // Any selector above 16 or below 0 takes this unconditional store.
                val density29 = density.toDp(
                    ((obj as PackedIntSize).packedValue and 4294967295L).toInt()
                )
                state.value = AdSlotSize(density29)
            }
        }
        // Reached by every branch except 2 and 4, which return the built callback instead.
        return Unit
    }
}
