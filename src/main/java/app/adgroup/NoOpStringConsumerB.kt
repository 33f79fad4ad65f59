/*
 * Another string callback that does nothing, usable as an empty handler.
 */
package app.adgroup

object NoOpStringConsumerB : (String) -> Unit {
    override fun invoke(p1: String) {}
}
