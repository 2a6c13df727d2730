/*
 * Static helpers: conversions between small integer codes and state or event names, builders that
 * join prefixes, numbers and suffixes, pair and iterator factories for spec values, Compose group
 * closers and a resource closer. The object has no fields, so calls share no state. Several
 * helpers append to a caller's StringBuilder and return its whole content, leaving the builder
 * changed.
 */
package app.textmenu2

import android.content.res.TypedArray

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress

import app.format.NumberFormatting
import app.logging.LogWriter
import app.parsing.Token
import app.parsing.Tokenizer
import app.ranges.IntIterator2
import app.ranges.RangeUtils
import app.spec.IndexValue
import app.spec.SequenceValue
import app.spec.SpecAttribute
import app.spec.SpecKey
import app.spec.SpecProperty
import app.spec.SpecUnit
import app.spec.Value2

import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.Pair

object Utils {

    @JvmStatic
    fun stateName(state: Int): String {
        when (state) {
            1 -> return "READY_TO_SEND"
            2 -> return "NOT_AVAILABLE"
            3 -> return "SYNCED"
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun childEventName(event: Int): String {
        // Codes outside 1 to 5 give the four-letter string "null", not a null reference.
        return when (event) {
            1 -> "CHILD_REMOVED"
            2 -> "CHILD_ADDED"
            3 -> "CHILD_MOVED"
            4 -> "CHILD_CHANGED"
            5 -> "VALUE"
            else -> "null"
        }
    }

    @JvmStatic
    fun parseState(name: String?): Int {
        if (name == null) {
            throw NullPointerException("Name is null")
        }
        if (name == "READY_TO_SEND") {
            return 1
        }
        if (name == "NOT_AVAILABLE") {
            return 2
        }
        if (name != "SYNCED") {
            throw IllegalArgumentException("No enum constant ai.belmetor.survey.common.models.f.".plus(name))
        }
        return 3
    }

    @JvmStatic
    fun isExtended(type: Int): Boolean {
        // Only 4 and 5 count as extended and 1 to 3 do not; any other code throws
        // NullPointerException.
        when (type) {
            1, 2, 3 -> return false
            4 -> return true
            5 -> return true
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun hashCombine(base: Int, factor: Int, list: List<*>): Int {
        // Example: a list hash of 10 with base 2 and factor 31 gives 372; large values wrap around
        // on Int overflow.
        return (list.hashCode() + base) * factor
    }

    @JvmStatic
    fun concatWithInt(value: Int, prefix: String): String {
        // Example: 5 and "id=" give "id=5".
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatLong(value: Long, suffix: String): String {
        return value.toString() + suffix
    }

    @JvmStatic
    fun concatLongStrings(value: Long, prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String): String {
        // Returns the builder's whole content, including anything already in it, and leaves the
        // builder extended.
        builder.append(type.getName())
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun concat3(first: String, second: String, third: String): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun appendFloatChar(builder: StringBuilder, value: Float, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendBoolPair(builder: StringBuilder, first: Boolean, separator: String, second: Boolean, suffix: String): String {
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendExceptionMessage(exception: GeneralSecurityException, builder: StringBuilder): String {
        builder.append(exception.message)
        return builder.toString()
    }

    @JvmStatic
    fun appendListSize(list: List<*>, builder: StringBuilder, suffix: String, valueName: String): String {
        NumberFormatting.appendInt(builder, list.size)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun buildString4(value: Int, prefix: String, first: String, second: String, third: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(first).append(second).append(third)
    }

    @JvmStatic
    fun buildStringLong(prefix: String, middle: String, value: Long, suffix: String): StringBuilder {
        // The value comes right after the prefix, before middle, so "a", "b", 7, "c" gives "a7bc".
        return StringBuilder(prefix).append(value).append(middle).append(suffix)
    }

    @JvmStatic
    fun putNewList(key: String, map: LinkedHashMap<String, ArrayList<Any>>): ArrayList<Any> {
        // Replaces any list already stored under the key with a new empty one and returns it for
        // filling.
        val list = ArrayList<Any>()
        map.put(key, list)
        return list
    }

    @JvmStatic
    fun pairWithIndex(index: Int, key: SpecKey): Pair<SpecKey, IndexValue> {
        return key to IndexValue(index)
    }

    @JvmStatic
    fun pairWithSequence(index: Int, property: SpecProperty): Pair<SpecProperty, SequenceValue> {
        return property to SequenceValue(index)
    }

    @JvmStatic
    fun pairWithIndexedN(index: Int, attribute: SpecAttribute): Pair<SpecAttribute, IndexValue> {
        return attribute to IndexValue(index)
    }

    @JvmStatic
    fun pairAndInteger(first: SpecUnit, second: SpecUnit, value: Int?): Pair<Value2, Int?> {
        return Pair(Value2(first, second), value)
    }

    @JvmStatic
    fun indexIterator(start: Int, list: ArrayList<*>): IntIterator2 {
        // The list's size is read once here, so items added later are not covered.
        return RangeUtils.until(start, list.size).iterator()
    }

    @JvmStatic
    fun appendAndCreate(builder: StringBuilder, value: Int, suffix: String, valueName: String, tokenizer: Tokenizer): Token {
        NumberFormatting.appendInt(builder, value)
        builder.append(suffix)
        // The tokenizer parses the builder's full content, not just the part appended here.
        return tokenizer.parse(builder.toString())
    }

    @JvmStatic
    fun appendPairs(first: Int, second: Int, label: String, separator: String, builder: StringBuilder) {
        // Example: 1, 2, "x=" and "," append "x=1,2".
        builder.append(label).append(first).append(separator).append(second)
    }

    @JvmStatic
    fun logFormatted(value: Int, prefix: String, tag: String) {
        LogWriter.log(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun invokeAndEndGroup(composer: Composer, key: Int, content: (Composer, Int) -> Unit) {
        // Runs the content, then ends the node and then the replace group; endGroupAndCheckTrace
        // closes them in the opposite order.
        content.invoke(composer, key)
        composer.endNode()
        composer.endReplaceGroup()
    }

    @JvmStatic
    fun requireNull(value: Any?) {
        // Any non-null value throws ClassCastException; null passes.
        if (value != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun endGroupAndCheckTrace(composer: Composer): Boolean {
        composer.endReplaceGroup()
        composer.endNode()
        // The trace check comes only after both groups are closed.
        return isTraceInProgress()
    }

    // Releases an AutoCloseable, an executor (waiting for it to finish) or a TypedArray
    @JvmStatic
    @Throws(Exception::class)
    fun closeResource(resource: Any?) {
        // Checks run in order, and an AutoCloseable is closed without trying the other cases.
        if (resource is AutoCloseable) {
            resource.close()
            return
        }
        if (resource is ExecutorService) {
            // The common pool is never shut down.
            if (resource !== ForkJoinPool.commonPool()) {
                var terminated: Boolean = resource.isTerminated()
                if (!terminated) {
                    resource.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            // Waits in one-day slices until termination. The first interrupt calls
                            // shutdownNow, later ones are ignored, and the thread's interrupt flag
                            // is restored after the loop.
                            terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                resource.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            return
        }
        // Null and any other type reach this point and throw IllegalArgumentException.
        if (resource !is TypedArray) {
            throw IllegalArgumentException()
        }
        resource.recycle()
    }
}
