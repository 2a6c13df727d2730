package comparators

import org.junit.Assert.assertEquals
import org.junit.Test

/** Ordering of values with nulls last (tag 0), or of lists element by element with a prefix first. */
class NullSafeComparatorTest {
    private val byValue = Comparator<Int> { a, b -> a.compareTo(b) }

    @Test
    fun nullsSortLastAndOtherValuesUseTheWrappedComparator() {
        val nullsLast = NullSafeComparator(byValue, 0)

        assertEquals(1, nullsLast.compare(null, 4))
        assertEquals(-1, nullsLast.compare(4, null))
        assertEquals(0, nullsLast.compare(null, null))
        assertEquals(1, nullsLast.compare(5, 4))
    }

    @Test
    fun listsCompareByTheirFirstDifferenceAndAPrefixSortsFirst() {
        val lists = NullSafeComparator(byValue, 1)

        assertEquals(-1, lists.compare(listOf(1, 2), listOf(1, 2, 3)))
        assertEquals(1, lists.compare(listOf(1, 2, 3), listOf(1, 2)))
        assertEquals(-1, lists.compare(listOf(1, 2, 9), listOf(1, 3)))
        assertEquals(0, lists.compare(listOf(1, 2), listOf(1, 2)))
    }
}
