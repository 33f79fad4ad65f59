/*
 * Zero-argument callback with an empty body; loadBanner passes it as the impression handler.
 */
package ads.unit

internal object NoOpAdImpression : () -> Unit {
    override fun invoke() {}
}
