/*
 * Comparison helper for Comparable values that may be null.
 */
package app.util.comparison

object ComparableUtils {
    // Nulls sort before non-null values.
    @JvmStatic
    fun <T: Comparable<T>?> compareNullable(first: T?, second: T?): Int = when {
        // Identical references, including two nulls, give 0 before any null check.
        first === second -> 0
        first == null -> -1
        second == null -> 1
        else -> first.compareTo(second)
    }
}
