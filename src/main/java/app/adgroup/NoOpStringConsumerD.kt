/*
 * String callback that ignores its argument and does nothing at all.
 */
package app.adgroup

object NoOpStringConsumerD : (String) -> Unit {
    override fun invoke(p1: String) {}
}
