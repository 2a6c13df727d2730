/*
 * Small stateless helpers for string building, integer arithmetic, Compose inspector properties
 * and error reporting, each a single step that callers chain into larger expressions. None of them
 * keep state between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package fenralia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.composeImmediateRuntimeError
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.snapshots.unsupported
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp as AdSlotSize
import a.AppHelpers
import androidx.compose.ui.graphics.drawscope.DrawContext as MultiTaskHost
import androidx.compose.ui.geometry.Size
import kotlin.KotlinNothingValueException as StubValue
import androidx.compose.foundation.interaction.MutableInteractionSource as RememberedHolder
import model.Keyed
import java.util.ArrayList
import java.util.UUID
import common.BelmetorUtils

object ComposeHelpers {
    fun appendObject(suffix: Any?, prefix: String): String {
        return (prefix + suffix.toString()).toString()
    }

    /**
     * Multiplies before dividing, so rounding happens once, toward zero: value 7, factor 3,
     * divisor 2, offset 1 gives 21 / 2 = 10, plus 1 is 11. The product must fit in an Int.
     */
    fun scaleAndOffset(value: Int, factor: Int, divisor: Int, offset: Int): Int {
        return value * factor / divisor + offset
    }

    /**
     * Unknown codes return the text "null", not a null reference.
     */
    fun childEventName(eventType: Int): String {
        return when (eventType) {
            1 -> "CHILD_REMOVED"
            2 -> "CHILD_ADDED"
            4 -> "CHILD_CHANGED"
            3 -> "CHILD_MOVED"
            5 -> "VALUE"
            else -> "null"
        }
    }

    fun roundScaledSum(first: Float, second: Float, scale: Float): Int {
        // Math.round on a Float rounds half up: (0.5 + 0.75) * 2 = 2.5 becomes 3.
        return Math.round((first + second) * scale)
    }

    fun multiplyAdd(i: Int, i1: Int, i2: Int, i3: Int): Int {
        return i * i1 + i2 + i3
    }

    fun hashWithSeed(h: Keyed, seed: Int, mult: Int): Int {
        return mult * (h.key.hashCode() + seed)
    }

    /**
     * Writes into the given sequence but returns the inspector's own property sequence, which need
     * not be the same object.
     */
    fun addFloatProperty(value: Float, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
        sequence.set(name, AdSlotSize(value))
        return info.properties
    }

    fun addBooleanProperty(z: Boolean, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
        sequence.set(name, z)
        return info.properties
    }

    fun unsupportedStub(): StubValue {
        unsupported()
        return StubValue()
    }

    fun composeError(s: String): StubValue {
        composeRuntimeError(s)
        return StubValue()
    }

    /**
     * Stores a fresh holder in the composer's current remembered slot and returns that same
     * instance.
     */
    @JvmStatic
    fun rememberHolder(composer: Composer): RememberedHolder {
        val holder = RememberedHolder()
        composer.updateRememberedValue(holder)
        return holder
    }

    /**
     * Only builds the exception; the caller must throw it.
     */
    fun classCastException(o: Any): ClassCastException {
        o.javaClass
        return ClassCastException()
    }

    @JvmStatic
    fun concatIntWith(i: Int, prefix: String, suffix: String): String {
        return prefix + i + suffix
    }

    fun concatLong(l: Long, prefix: String): String {
        return prefix + l
    }

    fun concatClass(c: Class<*>, prefix: String): String {
        return prefix + c
    }

    fun concatClassWith(c: Class<*>, prefix: String, suffix: String): String {
        return prefix + c + suffix
    }

    fun concatObject(o: Any?, prefix: String): String {
        return prefix + o.toString()
    }

    /**
     * The argument is ignored; each call yields a new random UUID string.
     */
    fun randomUuid(s: String): String {
        val s1 = UUID.randomUUID().toString()
        return s1
    }

    fun concatChar(s: String, c: Char): String {
        return s + c
    }

    /**
     * The list goes in first, through its toString, then the string.
     */
    fun appendListAndString(s: String, builder: StringBuilder, list: ArrayList<*>): String {
        builder.append(list)
        builder.append(s)
        return builder.toString()
    }

    /**
     * Order is s, s1, s2, the number, s3: (5, "a", "b", "c", "d") yields "abc5d".
     */
    fun buildFormatted(i: Int, s: String, s1: String, s2: String, s3: String): StringBuilder {
        return StringBuilder(s).append(s1).append(s2).append(i).append(s3)
    }

    fun appendFloat(f: Float, s: String, builder: StringBuilder) {
        builder.append(AdSlotSize(f).toString())
        builder.append(s)
    }

    fun immediateRuntimeError(i: Int, s: String) {
        composeImmediateRuntimeError(s + i)
    }

    fun appendFourParts(i: Int, s: String, s1: String, s2: String, builder: StringBuilder) {
        builder.append(s)
        builder.append(s1)
        builder.append(i)
        builder.append(s2)
    }

    fun appendClassName(c: Class<*>, builder: StringBuilder, s: String) {
        builder.append(c.name)
        builder.append(s)
    }

    /**
     * A null message is appended as the text null before the builder's contents are logged under
     * tag s.
     */
    fun logExceptionMessage(e: Exception, builder: StringBuilder, s: String) {
        builder.append(e.message)
        BelmetorUtils.dispatchLog(s, builder.toString())
    }

    @JvmStatic
    fun logThrowable(e: Throwable, builder: StringBuilder, e1: Throwable, i: Int) {
        builder.append(e.message)
        AppHelpers.reportNonFatal(builder.toString(), i, e1)
    }

    /**
     * Restores the canvas before setting the size back.
     */
    fun resetWithTime(e: MultiTaskHost, l: Size) {
        e.canvas.restore()
        e.size = l
    }

    /**
     * Integer division comes first: (7, 2, 3, 1) gives 3 * (7 / 2) + 1 = 3 * 3 + 1 = 10; an i1 of
     * zero throws ArithmeticException.
     */
    fun divideMultiplyAdd(i: Int, i1: Int, i2: Int, i3: Int): Int {
        return i2 * (i / i1) + i3
    }
}
