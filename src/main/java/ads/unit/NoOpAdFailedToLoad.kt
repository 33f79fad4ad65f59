/*
 * Zero-argument callback with an empty body; loadBanner passes it as the load-failure handler.
 */
package ads.unit

internal object NoOpAdFailedToLoad : () -> Unit {
    override fun invoke() {}
}
