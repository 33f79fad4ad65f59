/*
 * Tests the state of SelectBuilderImpl, read and set through STATE_UPDATER. While no continuation
 * waits, offered values collect in a list and trySelect returns false. A stored continuation is
 * resumed only by the first trySelect. Once the builder is invoked, completed or cancelled,
 * trySelectInternal gives codes 2 or 3 instead of storing values.
 */
package app.select

import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test

class SelectBuilderImplTest {
    private val updater = SelectBuilderImpl.STATE_UPDATER

    @Test
    fun registrationCollectsResultsUntilCancelledOrCompleted() {
        val select = SelectBuilderImpl<String>()
        assertFalse(select.trySelect("a", null))
        // Code 1 means the value joined the list, which now holds a and b in order.
        assertEquals(1, select.trySelectInternal("b"))
        assertEquals(listOf("a", "b"), updater.get(select))
        select.invoke(null)
        assertEquals(2, select.trySelectInternal("c"))
        val done = SelectBuilderImpl<String>().also { updater.set(it, SelectStates.COMPLETED) }
        // After COMPLETED, cancelling does not reset the state, and trySelectInternal gives 3.
        done.handleCancellation(null)
        assertEquals(3, done.trySelectInternal("d"))
    }

    @Test
    fun aWaitingContinuationIsResumedOnce() = runBlocking<Unit> {
        val select = SelectBuilderImpl<String>()
        val result = suspendCancellableCoroutine<Any?> { cont ->
            updater.set(select, cont)
            assertTrue(select.trySelect("won", null))
        }
        assertEquals("won", result)
        // The continuation was already resumed with won, so a later offer returns false.
        assertFalse(select.trySelect("late", null))
        // A waiter resumed elsewhere first is not resumed again.
        val taken = SelectBuilderImpl<String>()
        assertEquals("first", suspendCancellableCoroutine<Any?> { cont ->
            updater.set(taken, cont)
            cont.resume("first")
            // The waiter was already resumed with first, so the builder gives 2 and its value is
            // not delivered.
            assertEquals(2, taken.trySelectInternal("x"))
        })
    }
}
