// Stand-in for a Google datatransport / Firebase internal that app.callbacks.CallbackRouter reaches under
// this decompiler-given name (the SDK is not available here). Called members only.
package app.callbacks

/** The datatransport retry function (retries.Function): one call per attempt. */
interface RetryFunction {
    fun apply(input: Any?): Any?
}
