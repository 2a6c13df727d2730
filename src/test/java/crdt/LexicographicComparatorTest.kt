package crdt

import org.junit.Assert.assertEquals
import org.junit.Test

/** Ordering of lists element by element (a prefix first), or of values with nulls last. */
class LexicographicComparatorTest {
    private val byValue = Comparator<Int> { a, b -> a.compareTo(b) }

    @Test
    fun listsCompareByTheirFirstDifferenceAndAPrefixSortsFirst() {
        val lists = LexicographicComparator(byValue, 0)

        assertEquals(-1, lists.compare(listOf(1, 2), listOf(1, 2, 3)))
        assertEquals(1, lists.compare(listOf(1, 2, 3), listOf(1, 2)))
        assertEquals(1, lists.compare(listOf(1, 3), listOf(1, 2, 5)))
        assertEquals(0, lists.compare(listOf(1, 2), listOf(1, 2)))
    }

    @Test
    fun nullsSortLastAndOtherValuesUseTheWrappedComparator() {
        val nullsLast = LexicographicComparator(byValue, 1)

        assertEquals(1, nullsLast.compare(null, 4))
        assertEquals(-1, nullsLast.compare(4, null))
        assertEquals(0, nullsLast.compare(null, null))
        assertEquals(-1, nullsLast.compare(3, 4))
    }
}
