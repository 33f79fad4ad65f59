package app.ads

/**
 * onAdClosed of the splash interstitial: the move on happens in NextAction, so this only logs.
 */
object AdClosedAction : () -> Unit {
    override fun invoke() {
        AdLogger.log(this, "splash interstitial closed")
    }
}
