/*
 * Keeps the outcome of a select in one volatile field that changes only by compare-and-set, with
 * each change retried in a loop until it wins. The state starts as REG. While no one is waiting,
 * trySelectInternal queues results in a list. If a continuation is waiting, it resumes that
 * continuation exactly once and marks the state COMPLETED. Cancellation moves any state except
 * COMPLETED to CANCELLED.
 */
package app.select

import app.concurrent.Segment
import kotlinx.coroutines.CancellableContinuation
import app.coroutines.CancellationHandler
import app.coroutines.Waiter
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

class SelectBuilderImpl<R> : CancellationHandler(), SelectInstance<R>, Waiter {

    /**
     * Holds REG, a list of queued results, a waiting CancellableContinuation, COMPLETED, CANCELLED
     * or a CancelledMarker. Any other value makes trySelectInternal throw.
     */
    @Volatile
    private var state: Any? = SelectStates.REG

    companion object {
        @JvmField
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SelectBuilderImpl::class.java, Any::class.java, "state")
    }

    inner class CancelledMarker

    /**
     * COMPLETED is never overwritten. Every other state, including a waiting continuation or
     * queued results, is replaced by CANCELLED, and the loop retries until a compare-and-set
     * succeeds.
     */
    override fun handleCancellation(cause: Throwable?) {
        while (true) {
            when (val state = STATE_UPDATER.get(this)) {
                SelectStates.COMPLETED -> return
                else -> {
                    if (STATE_UPDATER.compareAndSet(this, state, SelectStates.CANCELLED))
                        return
                }
            }
        }
    }

    override fun invokeOnCancellation(
        it: Segment<*>,
        index: Int
    ) {
    }

    override fun getContext(): CoroutineContext? = null

    /**
     * Returns true only when a waiting continuation was resumed (code 0); queuing a result into
     * the list returns false.
     */
    override fun trySelect(result: Any, mode: Any?): Boolean = if (trySelectInternal(result) == 0) true else false

    override fun invoke(cause: Any?) {
        // A non-null cause that is not a Throwable fails this cast.
        handleCancellation(cause as Throwable?)
    }

    // Returns 1 when registered, 2 when cancelled, 3 when already completed.
    // Returns 0 when a waiting continuation is resumed with the result.
    @OptIn(InternalCoroutinesApi::class)
    fun trySelectInternal(result: Any?): Int {
        while (true) { // lock-free loop on state
            val state = STATE_UPDATER.get(this)
            when {
                state is CancellableContinuation<*> -> {
                    // The waiter is taken only once: the winner completes the state, then resumes it.
                    if (STATE_UPDATER.compareAndSet(this, state, SelectStates.COMPLETED)) {
                        @Suppress("UNCHECKED_CAST")
                        val cont = state as CancellableContinuation<Any?>
                        // tryResume returns null if the continuation was already resumed or
                        // cancelled. The result is then reported as 2, even though the state is
                        // now COMPLETED.
                        val token = cont.tryResume(result, null) ?: return 2
                        cont.completeResume(token)
                        return 0
                    }
                }
                state == SelectStates.COMPLETED || state is SelectBuilderImpl<*>.CancelledMarker -> return 3
                state == SelectStates.CANCELLED -> return 2
                state == SelectStates.REG -> {
                    // The first result turns REG into a one-element list; a second call builds a
                    // new list, so [a] becomes [a, b]. A new reference is needed for the
                    // compare-and-set, and a lost race simply retries.
                    if (STATE_UPDATER.compareAndSet(this, state, listOf(result)))
                        return 1
                }
                state is List<*> -> {
                    if (STATE_UPDATER.compareAndSet(this, state, state + result))
                        return 1
                }
                else -> error("Unexpected state: $state")
            }
        }
    }
}
