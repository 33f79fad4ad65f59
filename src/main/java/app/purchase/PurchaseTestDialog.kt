package app.purchase

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import billing.PurchaseCallback
import com.android.billingclient.api.ProductDetails

/**
 * Debug stand-in for the store's purchase sheet, used only when PurchaseConfig.isPurchaseTest is on.
 * It lets a developer see the product and report a failed or cancelled purchase; it never marks the
 * user as paid.
 */
class PurchaseTestDialog(
    private val details: ProductDetails?,
    private val activity: Activity,
    private val listener: PurchaseCallback?
) {
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(details?.productId ?: "No product")
            .setMessage(details?.oneTimePurchaseOfferDetails?.formattedPrice ?: "")
            .setPositiveButton("Fail") { _, _ -> listener?.onPurchaseFailed() }
            .setNegativeButton("Cancel") { _, _ -> listener?.onPurchaseCancelled() }
            .show()
    }
}
