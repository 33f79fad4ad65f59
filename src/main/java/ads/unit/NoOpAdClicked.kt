/*
 * Zero-argument callback with an empty body; loadBanner passes it as the click handler.
 */
package ads.unit

internal object NoOpAdClicked : () -> Unit {
    override fun invoke() {}
}
