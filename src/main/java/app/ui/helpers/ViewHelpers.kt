/*
 * Stateless helpers for string building, log forwarding, FIPS checks, hash arithmetic and Compose
 * updates. Some string helpers start a fresh builder, while others append to a builder the caller
 * passes in and return its whole contents, so earlier text carries through. The rest forward text
 * to ld1_2.y, query FipsStatus and Conscrypt by reflection, combine ints, and drive Compose
 * Updater and MutableVector calls.
 */
package app.ui.helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.layout.MeasurePolicy
import analytics.info.NavigationInfo
import app.analytics.media.MediaEventPayload
import anr.ConfigHolder
import anr.CoreHelper
import app.crypto.FipsStatus
import app.metrics.Metric
import com.google.android.gms.internal.ads.ld1_2
import java.util.Locale

/** Small shared helpers for string building, logging, FIPS checks and composition updates. */
object ViewHelpers {
    /**
     * Category goes first and the tag is prepended to the message, e.g. tag "A: " and message "x"
     * give "A: x".
     */
    fun logMessage(message: String, tag: String, category: String) = ld1_2.y(category, tag + message)

    /**
     * Mutates the caller's builder: suffix and number are added after whatever it already holds,
     * and the whole accumulated text is passed on, not just the new part.
     */
    fun appendLogLine(sb: StringBuilder, suffix: String, number: Int, category: String) {
        sb.append(suffix)
        sb.append(number)
        ld1_2.y(category, sb.toString())
    }

    /**
     * Closes a replaceable group and then a node, in that order, so the caller must have opened
     * them with matching nesting; the result says whether a composition trace is running.
     */
    fun endGroupAndCheckTrace(composer: Composer): Boolean {
        composer.endReplaceableGroup()
        composer.endNode()
        return isTraceInProgress()
    }

    fun concatFour(
        a: String,
        b: String,
        c: String,
        d: String,
    ): String {
        val sb = StringBuilder(a).append(b).append(c).append(d)
        return sb.toString()
    }

    /**
     * The int argument is not read; the result is true exactly when FipsStatus.isFipsOnly() is
     * false.
     */
    fun isConscryptAbsent(ignored: Int) = !FipsStatus.isFipsOnly()

    /**
     * When FIPS-only mode is off this returns true at once; when it is on, the result is
     * Conscrypt's static isBoringSslFIPSBuild, looked up by reflection.
     */
    fun isFipsBuild(ignored: Int): Boolean {
        if (FipsStatus.isFipsOnly()) {
            val fipsBuild = try {
                Class
                    .forName("org.conscrypt.Conscrypt")
                    .getMethod("isBoringSslFIPSBuild")
                    .invoke(null) as Boolean
            } catch (e: Exception) {
                FipsStatus.logger.info("Conscrypt is not available or does not support checking for FIPS build.")
                false
            }
            if (!fipsBuild) {
                return false
            }
        }
        return true
    }

    /**
     * Example: base 2, multiplier 31, offset 5, extra 3 gives (62 + 5) * 3 = 201; Int arithmetic
     * wraps on overflow without an error.
     */
    fun combineHash(
        base: Int,
        multiplier: Int,
        offset: Int,
        extra: Int,
    ): Int = (base * multiplier + offset) * extra

    /**
     * Example: base 1, map hash 10, multiplier 31 gives 11 * 31 = 341.
     */
    fun hashWithMap(map: Map<*, *>, base: Int, multiplier: Int): Int = (base + map.hashCode()) * multiplier

    /**
     * Both set calls share one Updater over composer. Updater.set runs its block on first
     * composition or when the value differs from the one remembered, so the measure policy and the
     * local map each update on their own. The same composer is returned.
     */
    fun <T> createUpdaterComposer(
        composer: Composer,
        factory: MeasurePolicy,
        updateFactory: T.(MeasurePolicy) -> Unit,
        value: CompositionLocalMap,
        updateValue: T.(CompositionLocalMap) -> Unit,
    ): Composer {
        val result = Updater<T>(composer)
        result.set(factory, updateFactory)
        result.set(value, updateValue)
        return composer
    }

    /**
     * The javaClass read discards its value; it only makes CoreHelper.getInstance() run before the
     * ConfigHolder instance is returned.
     */
    fun getConfigHolder(): ConfigHolder {
        CoreHelper.getInstance().javaClass
        return ConfigHolder.getInstance()
    }

    /**
     * The index counts from the end: 1 removes the last element, and an index equal to the size
     * removes the first.
     */
    fun popAt(index: Int, vector: MutableVector<Any?>) = vector.removeAt(vector.size - index)

    /**
     * After the builder's existing text this writes prefix, offset, middle and count, e.g. an
     * empty builder with "[", 2, ".." and 5 gives "[2..5".
     */
    fun labelPair(
        offset: Int,
        count: Int,
        prefix: String,
        middle: String,
        sb: StringBuilder,
    ): String {
        sb.append(prefix)
        sb.append(offset)
        sb.append(middle)
        sb.append(count)
        return sb.toString()
    }

    /**
     * Uses the exception's toString, which gives its class name and, when present, its message.
     */
    fun describeError(
        error: Exception,
        prefix: String,
    ): String {
        val sb = StringBuilder(prefix).append(error)
        return sb.toString()
    }

    fun appendError(
        error: Exception,
        sb: StringBuilder,
    ): String {
        sb.append(error.toString())
        return sb.toString()
    }

    fun appendArgMessage(
        error: IllegalArgumentException,
        sb: StringBuilder,
    ): String {
        // Only the message is added; a null message is written as the text "null".
        sb.append(error.message)
        return sb.toString()
    }

    /**
     * Example: "item", 3, ':' gives "item3:".
     */
    fun appendIndexed(
        base: String,
        index: Int,
        delimiter: Char,
    ): String {
        val sb = StringBuilder(base).append(index).append(delimiter)
        return sb.toString()
    }

    fun buildEventLog(
        prefix: String,
        payload: MediaEventPayload,
        suffix: String,
        contentInfo: NavigationInfo,
        tail: String,
    ): String {
        // Payload and contentInfo are added through their toString.
        val sb = StringBuilder(prefix).append(payload).append(suffix).append(contentInfo).append(tail)
        return sb.toString()
    }

    fun appendMetric(
        base: String,
        metric: Metric,
    ): String {
        val sb = StringBuilder(base).append(metric)
        return sb.toString()
    }

    fun concatTwo(
        a: String,
        b: String,
    ): String = a + b

    fun joinFour(
        a: String,
        b: String,
        c: String,
        d: String,
    ): String = a + b + c + d

    fun appendListThen(
        prefix: String,
        suffix: String,
        values: List<*>,
    ): String {
        val sb = StringBuilder(prefix).append(values).append(suffix)
        return sb.toString()
    }

    fun describeThrowable(
        base: String,
        error: Throwable,
    ): String {
        val sb = StringBuilder(base).append(error)
        return sb.toString()
    }

    /**
     * Like appendLogLine, this helper and the next three write into the caller's builder and
     * return its entire contents.
     */
    fun appendIntChar(
        sb: StringBuilder,
        value: Int,
        suffix: Char,
    ): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    fun appendAnyChar(
        sb: StringBuilder,
        value: Any?,
        suffix: Char,
    ): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    fun appendStringIntString(
        sb: StringBuilder,
        base: String,
        number: Int,
        tail: String,
    ): String {
        sb.append(base)
        sb.append(number)
        sb.append(tail)
        return sb.toString()
    }

    fun appendMapChar(
        sb: StringBuilder,
        value: Map<*, *>,
        suffix: Char,
    ): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    fun lowerCase(
        locale: Locale,
        value: String,
        target: Locale,
    ): String {
        // Lowercasing follows target's rules, e.g. under a Turkish locale "TITLE" becomes "tıtle"
        // with a dotless i.
        val taken = value.lowercase(target)
        return taken
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending; e.g. 1, 4, "(",
     * "-", ")" builds "(1-4)".
     */
    fun buildRange(
        start: Int,
        end: Int,
        prefix: String,
        middle: String,
        suffix: String,
    ): StringBuilder = StringBuilder(prefix).append(start).append(middle).append(end).append(suffix)

    fun newPair(first: String, second: String): StringBuilder = StringBuilder().append(first).append(second)

    fun <T> setAndReconcile(
        value: Int,
        composer: Composer,
        setter: T.(Int) -> Unit,
        nested: Composer,
        reconciler: T.() -> Unit,
    ) {
        // The value is set through composer's Updater first; then reconcile on nested's Updater
        // runs reconciler on every pass, not only when a value changes.
        Updater<T>(composer).set(value, setter)
        Updater<T>(nested).reconcile(reconciler)
    }
}
