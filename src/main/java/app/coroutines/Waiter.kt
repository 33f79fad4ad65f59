package app.coroutines

import app.concurrent.Segment

/**
 * A party waiting in a cell of a segmented queue; it is told the cell so it can clean it up on
 * cancellation.
 */
interface Waiter {
    fun invokeOnCancellation(segment: Segment<*>, index: Int)
}
