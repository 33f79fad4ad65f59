/*
 * No-argument callback that does nothing, usable as an empty default.
 */
package app.adgroup

object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
