package billing

/**
 * Outcome of a purchase flow, reported by [BillingManager] to the screen that started it.
 */
interface PurchaseCallback {
    fun onPurchaseSuccess()
    fun onPurchaseFailed()
    fun onPurchaseCancelled()
}
