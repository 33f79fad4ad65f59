package app.select

import kotlin.coroutines.CoroutineContext

/**
 * A select in progress, as its clauses see it: [trySelect] returns true when it completes the
 * select with result.
 */
interface SelectInstance<in R> {
    fun getContext(): CoroutineContext?

    fun trySelect(result: Any, mode: Any?): Boolean
}
