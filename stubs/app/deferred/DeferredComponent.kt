// Stand-in for a Google datatransport / Firebase internal that app.callbacks.CallbackRouter reaches under
// this decompiler-given name (the SDK is not available here). Called members only.
package app.deferred

/** A Firebase component that may become available later (inject.Deferred). */
interface DeferredComponent {
    /** Called once the component is available. */
    fun interface Handler {
        fun onAvailable(provider: ComponentProvider)
    }
}
