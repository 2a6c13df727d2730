/*
 * Walks character codes from first toward last by step, stopping at end; reaching end clears
 * hasNextFlag, so the last value is returned exactly once.
 */
package app.ranges

import java.util.NoSuchElementException

internal class CharProgressionIterator(first: Char, last: Char, private val step: Int) : CharIterator() {
    private val end: Int = last.code
    private var hasNextFlag = if (step > 0) first.code <= last.code else first.code >= last.code
    private var nextValue = if (hasNextFlag) first.code else end

    override fun hasNext(): Boolean = hasNextFlag

    override fun nextChar(): Char {
        val value = nextValue
        // For 'a'..'c' with step 1 this yields a, b, c, and a fourth call then throws, as does the
        // first call on an empty progression.
        if (value == end) {
            if (!hasNextFlag) throw NoSuchElementException()
            hasNextFlag = false
        } else {
            nextValue += step
        }
        return value.toChar()
    }
}
