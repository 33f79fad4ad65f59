package app.util.comparison

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ComparisonTest {
    @Suppress("UNCHECKED_CAST")
    private val words = listOf("pear", "apple", "fig") as List<Comparable<Any>>

    @Test
    fun naturalAndReverseOrdersSortAndReverseIntoEachOther() {
        assertEquals(listOf("apple", "fig", "pear"), words.sortedWith(NaturalOrderComparator.NATURAL))
        assertEquals(listOf("pear", "fig", "apple"), words.sortedWith(ReverseOrderComparator.REVERSE))
        assertEquals(listOf("pear", "fig", "apple"), words.sortedWith(NaturalOrderComparator.NATURAL.reversed()))
        assertSame(ReverseOrderComparator.REVERSE, NaturalOrderComparator.NATURAL.reversed())
        assertSame(NaturalOrderComparator.NATURAL, ReverseOrderComparator.REVERSE.reversed())
    }

    @Test
    fun compareNullablePutsNullsFirst() {
        assertEquals(0, ComparableUtils.compareNullable<String>(null, null))
        assertTrue(ComparableUtils.compareNullable(null, "a") < 0)
        assertTrue(ComparableUtils.compareNullable("a", null) > 0)
        assertTrue(ComparableUtils.compareNullable("a", "b") < 0)
        assertEquals(0, ComparableUtils.compareNullable("a", "a"))
    }
}
