/*
 * Adapts a stored function to one of many fixed call shapes, chosen by typeId each time the object
 * is invoked. Each branch casts the input to the type its case expects, calls function in a set
 * way, then wraps or converts the result. A wrong input type for the chosen typeId therefore fails
 * with ClassCastException. The low cases fill Compose inspector info or bind SQL, and the higher
 * cases rewrite the 32-bit halves of a packed long.
 */
package app.functions

import android.view.View
import androidx.compose.ui.platform.InspectorInfo
import androidx.lifecycle.h1
import app.bugs2.DpOffset
import app.bugs2.PackedIntSize
import app.display.DisplayValue
import app.sql.SqlBinder

// Cases 7 and up map one 32-bit half of a packed long; from 11 on the other half is zero.
class MappingFunction(
    val function: (Any?) -> Any,
    val typeId: Int
) : (Any?) -> Any? {

    /**
     * typeId is never checked up front, so any value above 13 falls through to the last branch.
     */
    override fun invoke(inputObject: Any?): Any? =
        when (typeId) {
            0 -> function(inputObject) as h1
            // The inspector cases record a fixed name and the stored function as a property, then
            // return Unit.
            1 -> {
                val info = inputObject as InspectorInfo
                info.name = "onConsumedWindowInsetsChanged"
                info.properties["block"] = function
                Unit
            }
            2 -> {
                val info = inputObject as InspectorInfo
                info.name = "pointerInteropFilter"
                info.properties["requestDisallowInterceptTouchEvent"] = null
                info.properties["onTouchEvent"] = function
                Unit
            }
            3 -> {
                val binder = inputObject as SqlBinder
                binder.bind(function)
            }
            4 -> function(inputObject as View) as Boolean
            5 -> !(function(inputObject) as Boolean)
            6 -> {
                // The nullable cast comes first, then !! throws NullPointerException on a null
                // input before function runs.
                val value = inputObject as DisplayValue?
                function(value!!).toString()
            }
            7 -> {
                val packed = (inputObject as PackedIntSize).packedValue
                val mapped = (function((packed shr 32).toInt()) as Number).toInt()
                // Example: packed 0x0000000500000003 with a doubling function gives 10 in the top
                // half, so the result is 0x0000000A00000003, with the low half kept.
                PackedIntSize((mapped.toLong() shl 32) or (packed and 0xFFFFFFFFL))
            }
            8 -> {
                val packed = (inputObject as PackedIntSize).packedValue
                val mapped = (function((packed and 0xFFFFFFFFL).toInt()) as Number).toInt()
                // Masking mapped stops a negative result from sign-extending into the top half,
                // and shifting packed right then left keeps its top half while clearing the
                // bottom.
                PackedIntSize((mapped.toLong() and 0xFFFFFFFFL) or ((packed shr 32) shl 32))
            }
            9 -> {
                val packed = (inputObject as PackedIntSize).packedValue
                val mapped = (function((packed shr 32).toInt()) as Number).toInt()
                PackedIntSize((mapped.toLong() shl 32) or (packed and 0xFFFFFFFFL))
            }
            10 -> {
                val packed = (inputObject as PackedIntSize).packedValue
                val mapped = (function((packed and 0xFFFFFFFFL).toInt()) as Number).toInt()
                PackedIntSize((mapped.toLong() and 0xFFFFFFFFL) or ((packed shr 32) shl 32))
            }
            11 -> {
                val packed = (inputObject as PackedIntSize).packedValue
                val mapped = (function((packed shr 32).toInt()) as Number).toInt()
                // Only the top half carries mapped, so mapped 7 yields 0x0000000700000000.
                DpOffset(mapped.toLong() shl 32)
            }
            12 -> {
                val packed = (inputObject as PackedIntSize).packedValue
                val mapped = (function((packed and 0xFFFFFFFFL).toInt()) as Number).toInt()
                DpOffset(mapped.toLong() and 0xFFFFFFFFL)
            }
            13 -> {
                val packed = (inputObject as PackedIntSize).packedValue
                val mapped = (function((packed shr 32).toInt()) as Number).toInt()
                DpOffset(mapped.toLong() shl 32)
            }
            else -> {
                val packed = (inputObject as PackedIntSize).packedValue
                val mapped = (function((packed and 0xFFFFFFFFL).toInt()) as Number).toInt()
                DpOffset(mapped.toLong() and 0xFFFFFFFFL)
            }
        }
}
