/*
 * Evaluates predicates over decoded data. Lists are read through CoreHelper's size and item
 * accessors, and nested values are reached by walking a path of keys through a ListCodec or plain
 * maps. Leaves are then coerced to Long, Double, Boolean or String. Timestamps may be numbers or
 * date strings, and they are read at "time" unless another path is given. Keyword tests run a
 * prebuilt StringMatcher automaton, and hashPrefix hashes text through the injected hash and
 * encode functions.
 */
package project.serialization

import app.codec.ListCodec
import com.welredor.android.common.moshi.DateAdapter
import app.core5.CoreHelper
import app.dispatch9.PathMapLookup
import java.util.Locale
import app.airship2.StringMatcher

class PredicateEvaluator(private val accessor: CoreHelper, private val hashFunction: (ByteArray) -> ByteArray, private val encodeFunction: (ByteArray) -> String) {
    private val defaultPath: List<String> = listOf("time")
    private val defaultValue = FieldSelector.isFalse

    /**
     * Numbers are truncated. A string yields a value only if DateAdapter parses it, and then the
     * result is the parsed date's time. Anything else gives null.
     */
    fun toLong(value: Any?): Long? {
        if (value == null) return null
        if (value is Number) return value.toLong()
        if (value is String) {
            val d = DateAdapter.a.fromDateString(value)
            if (d != null) return d.time
        }
        return null
    }

    /**
     * Returns bool for the first non-null item that passes operator and whose predicate result
     * equals bool, and otherwise returns !bool. So bool=true acts as "some item matches", and
     * bool=false acts as "every operator-passing item matches". A value that is not a list gives
     * false either way.
     */
    private fun matchesExpected(value: Any?, predicate: (Any?) -> Boolean, operator: (Any?) -> Boolean, bool: Boolean): Boolean {
        val size = accessor.getListSize(value) ?: return false
        for (index in 0 until size) {
            val item = accessor.getItemAt(index, value) ?: continue
            if (operator(item) && predicate(item) == bool) return bool
        }
        return !bool
    }

    private fun anyMatch(value: Any?, matcher: (Any?) -> Boolean): Boolean {
        val size = accessor.getListSize(value) ?: return false
        // An empty list is judged as if it held a single null item, and null items are passed on
        // rather than skipped.
        if (size == 0) return matcher(null)
        for (index in 0 until size) {
            if (matcher(accessor.getItemAt(index, value))) return true
        }
        return false
    }

    /**
     * Returns null for a value that is not a list. ListCodec items are kept as they are, maps are
     * wrapped in PathMapLookup, and nulls and other items are dropped before matching.
     */
    private fun filterMatches(value: Any?, matcher: (Any?) -> Boolean): List<Any?>? {
        val size = accessor.getListSize(value) ?: return null
        val output = ArrayList<Any?>(size)
        for (index in 0 until size) {
            val item = accessor.getItemAt(index, value) ?: continue
            val map = when (item) {
                is ListCodec -> item
                is Map<*, *> -> PathMapLookup(item)
                else -> null
            }
            if (map != null && matcher(map)) output.add(map)
        }
        return output
    }

    private fun asString(value: Any?): String? = if (value == null) null else value as? String
    private fun asDouble(value: Any?): Double? = when (value) {
        is Number -> value.toDouble()
        null -> null
        else -> accessor.toDouble(value)
    }

    /**
     * Strings and other types give null rather than being parsed.
     */
    private fun asBoolean(value: Any?): Boolean? = when (value) {
        null -> null
        is Boolean -> value
        is Number -> value.toDouble() != 0.0
        else -> null
    }

    /**
     * A ListCodec resolves the path itself. A map is walked one segment at a time, so for
     * {"a":{"b":5}} the path ["a","b"] gives 5, while ["a","b","c"] gives null because 5 is not a
     * map. An empty path returns the map itself.
     */
    fun resolvePath(value: Any?, path: List<String>): Any? {
        return when (value) {
            is ListCodec -> value.decode(path)
            is Map<*, *> -> {
                when (val v = value as? Map<*, *>) {
                    null -> null
                    else -> {
                        var current: Any? = v
                        for (segment in path) {
                            val map = current as? Map<*, *> ?: return null
                            current = map[segment]
                        }
                        current
                    }
                }
            }
            else -> null
        }
    }

    // Walks the keyword automaton over the lower-cased text; true once an accepting state is reached.
    private fun containsKeyword(matcher: StringMatcher, text: String): Boolean {
        val chars = matcher.chars
        val next = matcher.next
        val fail = matcher.fail
        val accepting = matcher.accepting
        // With no states, every text counts as containing a keyword.
        if (chars.isEmpty()) return true
        val lower = text.lowercase(Locale.ROOT)
        var state = 0
        for (i in lower.indices) {
            val c = lower[i]
            var idx = chars[state].indexOf(c)
            // On a miss, failure links are followed back toward state 0. A miss at state 0 just
            // skips the character.
            while (state > 0 && idx == -1) {
                state = fail[state]
                idx = chars[state].indexOf(c)
            }
            if (idx != -1) {
                state = next[state][idx]
                if (accepting[state]) return true
            }
        }
        return false
    }

    private fun evaluateLongAt(path: List<String>, value: Any?): Long? {
        val leaf = if (value == null) null else resolvePath(value, path)
        return toLong(leaf)
    }

    /**
     * Same as evaluateLongAt with the path fixed to ["time"].
     */
    private fun evaluateLong(value: Any?): Long? {
        val leaf = if (value == null) null else resolvePath(value, defaultPath)
        return toLong(leaf)
    }

    fun hashPrefix(value: String): String {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val digest = hashFunction(bytes)
        val encoded = encodeFunction(digest)
        // Keeps the first 8 characters of the encoded digest, so an encoding shorter than 8
        // characters throws.
        return encoded.substring(0, 8)
    }
}
