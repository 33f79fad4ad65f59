// Stand-in for a Google datatransport / Firebase internal that app.callbacks.CallbackRouter reaches under
// this decompiler-given name (the SDK is not available here). Called members only.
package app.eventstore

/** The datatransport SQLite event store; only its clock is read here. */
class EventStore(val clock: Clock) {
    /** A unit of work run against the store's database. */
    interface DatabaseFunction {
        fun apply(input: Any?): Any?
    }

    fun interface Clock {
        fun getTime(): Long
    }
}
