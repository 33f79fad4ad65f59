/*
 * Zero-argument callback with an empty body; loadBanner passes it as the loaded handler.
 */
package ads.unit

internal object NoOpAdLoaded : () -> Unit {
    override fun invoke() {}
}
