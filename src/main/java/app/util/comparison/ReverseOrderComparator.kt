/*
 * A shared comparator that inverts natural order by swapping the arguments.
 */
package app.util.comparison

class ReverseOrderComparator() : Comparator<Comparable<Any>> {
    companion object {
        @JvmField
        val REVERSE = ReverseOrderComparator()
    }

    /**
     * For example, compare(1, 2) calls 2.compareTo(1), which is positive, so 2 sorts first.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator.NATURAL
}
