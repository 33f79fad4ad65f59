/*
 * Checks NaturalOrderComparator and ReverseOrderComparator on three words, and
 * ComparableUtils.compareNullable, which puts null before any value and treats two nulls as equal.
 */
package app.util.comparison

import org.junit.Assert.*
import org.junit.Test

class ComparisonTest {
    @Test
    fun naturalAndReverseOrdersAndNullsFirst() {
        @Suppress("UNCHECKED_CAST")
        val words = listOf("pear", "apple", "fig") as List<Comparable<Any>>
        assertEquals(listOf("apple", "fig", "pear"), words.sortedWith(NaturalOrderComparator.NATURAL))
        assertEquals(listOf("pear", "fig", "apple"), words.sortedWith(NaturalOrderComparator.NATURAL.reversed()))
        // Reversing REVERSE returns the very NATURAL instance, not just an equal comparator.
        assertSame(NaturalOrderComparator.NATURAL, ReverseOrderComparator.REVERSE.reversed())
        assertEquals(0, ComparableUtils.compareNullable<String>(null, null))
        assertTrue(ComparableUtils.compareNullable(null, "a") < 0 && ComparableUtils.compareNullable("a", null) > 0)
        assertTrue(ComparableUtils.compareNullable("a", "b") < 0)
    }
}
