package app.select

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SelectBuilderImplTest {
    private fun state(select: SelectBuilderImpl<*>) = SelectBuilderImpl.STATE_UPDATER.get(select)

    @Test
    fun registrationCollectsResultsUntilCancelledOrCompleted() {
        val select = SelectBuilderImpl<String>()
        assertFalse(select.trySelect("a", null))
        assertEquals(1, select.trySelectInternal("b"))
        assertEquals(listOf("a", "b"), state(select))
        select.invoke(null)
        assertSame(SelectStates.CANCELLED, state(select))
        assertEquals(2, select.trySelectInternal("c"))

        val done = SelectBuilderImpl<String>()
        SelectBuilderImpl.STATE_UPDATER.set(done, SelectStates.COMPLETED)
        done.handleCancellation(null)
        assertSame(SelectStates.COMPLETED, state(done))
        assertEquals(3, done.trySelectInternal("d"))
    }

    @Test
    fun aWaitingContinuationIsResumedOnceWithTheResult() = runBlocking<Unit> {
        val select = SelectBuilderImpl<String>()
        val result = suspendCancellableCoroutine<Any?> { cont ->
            SelectBuilderImpl.STATE_UPDATER.set(select, cont)
            assertTrue(select.trySelect("won", null))
        }
        assertEquals("won", result)
        assertSame(SelectStates.COMPLETED, state(select))
        assertFalse(select.trySelect("late", null))

        val cancelled = SelectBuilderImpl<String>()
        try {
            suspendCancellableCoroutine<Any?> { cont ->
                SelectBuilderImpl.STATE_UPDATER.set(cancelled, cont)
                cont.cancel()
                assertEquals(2, cancelled.trySelectInternal("x"))
            }
            throw AssertionError("cancelled continuation resumed")
        } catch (expected: CancellationException) {
        }
    }
}
