/*
 * String callback that does nothing, usable wherever a handler is required.
 */
package app.adgroup

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) {}
}
