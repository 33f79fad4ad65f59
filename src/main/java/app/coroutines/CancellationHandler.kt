package app.coroutines

/**
 * Called with the cause when a coroutine is cancelled. It is a `(Any?) -> Unit`, so it can be
 * registered with kotlinx's CancellableContinuation.invokeOnCancellation.
 */
abstract class CancellationHandler : (Any?) -> Unit {
    abstract fun handleCancellation(cause: Throwable?)
}
