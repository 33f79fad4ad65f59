/*
 * An (Int) -> Unit that ignores its argument and does nothing.
 */
package app.theme

object NoOpIntCallback : (Int) -> Unit {
    override fun invoke(index: Int) {}
}
