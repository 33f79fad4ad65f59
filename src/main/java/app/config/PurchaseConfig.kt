package app.config

/**
 * Purchase build switches. With [isPurchaseTest] on, the buy button opens PurchaseTestDialog
 * instead of the real billing flow; it stays off.
 */
object PurchaseConfig {
    const val isPurchaseTest = false
}
