// Stand-in for a Google datatransport / Firebase internal that app.callbacks.CallbackRouter reaches under
// this decompiler-given name (the SDK is not available here). Called members only.
package app.deferred

/** Hands out a Firebase component (inject.Provider). */
fun interface ComponentProvider {
    fun get(): Any?
}
