package app.concurrent

/**
 * A segment of a concurrent list of waiter cells; a waiter is found by its segment and index.
 */
abstract class Segment<S : Segment<S>>(@JvmField val id: Long)
