/*
 * A shared comparator that orders by each value's own compareTo.
 */
package app.util.comparison

class NaturalOrderComparator() : Comparator<Comparable<Any>> {
    companion object {
        @JvmField
        val NATURAL = NaturalOrderComparator()
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    /**
     * Returns the shared reverse instance, so reversing twice gives back NATURAL.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator.REVERSE
}
