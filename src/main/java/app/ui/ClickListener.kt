/*
 * Dispatches a click on the integer kind to one of five behaviours, casting target to the type
 * that kind expects. Kind 0 calls a ClickHandler and kind 1 saves the chosen language and
 * continues. Kind 2 logs apply analytics and shows an ApplyDialog from a DetailSoundFragment, and
 * kind 3 starts or simulates a lifetime purchase from a PurchaseFragment. Any other kind dismisses
 * an ApplyDialog, and a target that does not match its kind fails at the cast with a
 * ClassCastException.
 */
package app.ui

import android.util.Log
import android.view.View

import com.android.billingclient.api.BillingClient
import com.talvinia.app.firstopen.FirstOpenLanguageActivityNew

import app.ads.LanguageActivityBase
import analytics.AnalyticsHolder
import app.config.PurchaseConfig
import app.dialog.ApplyDialog
import billing.BillingManager
import app.purchase.PurchaseTestDialog
import app.theme.DetailSoundFragment
import app.theme.PurchaseFragment

class ClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> { (target as ClickHandler).handleClick(); return }
            1 -> { val activity: LanguageActivityBase<*> = target as FirstOpenLanguageActivityNew; activity.saveLanguageAndContinue(); return }
            2 -> {
            val self = target as DetailSoundFragment
            // Event names are cut to 40 characters by take(40), so a 52-character name keeps only
            // its first 40, and a null themeType appears as "null" in the name.
            val categoryEvent = "APPLY_CATE_" + self.themeType?.toString()
            AnalyticsHolder.firebaseAnalytics?.logEvent(categoryEvent.take(40), null)
            val themeEvent = "APPLY_THEME_" + self.soundSelected.name + "_CATE_" + self.themeType?.toString()
            AnalyticsHolder.firebaseAnalytics?.logEvent(themeEvent.take(40), null)
            // A new dialog is built on each click and replaces whatever applyDialog held; a dialog
            // that has not been shown reports isShowing as false, so show runs here.
            val dialog = ApplyDialog(self.requireContext(), self.Listener())
            self.applyDialog = dialog
            if (!dialog.isShowing) self.applyDialog!!.show()
            return
        }
            3 -> {
            val self = target as PurchaseFragment
            PurchaseFragment.STATE_IDLE
            val purchaseManager = BillingManager.getInstance()
            val activity = self.requireActivity()

            // A null product list leads straight to onPurchaseFailed, with no purchase attempt.
            if (purchaseManager.productDetailsList == null) {
                purchaseManager.purchaseListener?.onPurchaseFailed()
            } else {
                val skuDetails = purchaseManager.productDetailsMap["lifetime.halloween.24"] as com.android.billingclient.api.ProductDetails?

                if (PurchaseConfig.isPurchaseTest){
                    PurchaseTestDialog(skuDetails, activity, purchaseManager.purchaseListener).show()
                }else{
                    if (skuDetails != null) {
                        Log.d("PurchaseEG", "purchase: $skuDetails")
                        // The product id and purchase type are set on the manager before the
                        // billing flow is launched.
                        purchaseManager.currentProductId = "lifetime.halloween.24"
                        purchaseManager.purchaseType = 1

                        val billingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder().apply{
                            val productDetailsParamsList = listOf(
                                com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                                    setProductDetails(skuDetails)
                                }.build()
                            )
                            setProductDetailsParamsList(productDetailsParamsList)
                        }.build()
                        val billingResult = purchaseManager.billingClient.launchBillingFlow(activity, billingFlowParams)
                        // Only these four codes report failure here; OK and every other code
                        // trigger nothing in this method.
                        when (billingResult.responseCode) {
                            BillingClient.BillingResponseCode.USER_CANCELED -> purchaseManager.purchaseListener?.onPurchaseFailed()
                            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> purchaseManager.purchaseListener?.onPurchaseFailed()
                            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> purchaseManager.purchaseListener?.onPurchaseFailed()
                            BillingClient.BillingResponseCode.ERROR -> purchaseManager.purchaseListener?.onPurchaseFailed()
                        }
                    }
                }
            }

            // The tap is logged on every path, including failure and test mode; a null openFrom
            // gives "tap_buy_null".
            val tapEvent = "tap_buy_" + self.openFrom
            AnalyticsHolder.firebaseAnalytics?.logEvent(tapEvent.take(40), null)
            return
        }
        else -> { val dialog = target as ApplyDialog; dialog.dismiss(); return }
    }
}
}
