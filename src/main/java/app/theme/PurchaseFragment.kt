/*
 * Shows the purchase screen: it fills in the lifetime product's price, starts a sale countdown,
 * and wires the link, close and claim buttons. The price is shown only once BillingManager is
 * initialized and ready, so billing is initialized first if needed. A successful purchase logs an
 * analytics event tagged with openFrom, posts AdsDisabledEvent so the home banner hides, and
 * navigates back.
 */
package app.theme

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.layouts.PurchaseBinding
import app.ui.ClickListener
import com.ads.control.admob.AppOpenManager
import analytics.AnalyticsHolder
import events.EventBus
import billing.BillingManager
import billing.PurchaseCallback
import ui.fragment.BaseFragment
import events.AdsDisabledEvent

class PurchaseFragment : BaseFragment<PurchaseBinding>() {

    var openFrom = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PurchaseBinding {
        return PurchaseBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        handleBackPress(this)
    }

    override fun setupView() {
        // openFrom comes from the bundle written by newInstance, or is empty when the fragment was
        // built without it.
        openFrom = arguments?.getString("openFrom") ?: ""

        /**
         * Update price
         */
        fun updatePrice() {
            // A missing product entry leaves the price text empty, as does a product without
            // one-time offer details; each call also starts a new countdown timer.
            val product = BillingManager.getInstance().productDetailsMap["lifetime.halloween.24"]
            val price = if (product == null) "" else {
                Log.e("PurchaseEG", "getPrice: " + product.oneTimePurchaseOfferDetails?.formattedPrice)
                product.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            }
            binding.price.text = price

            /**
             * 05:20:10:59 (days:hours:minutes:seconds)
             */
            SaleCountdownTimer(504659 * 1000L, this).start()
        }

        if (!BillingManager.getInstance().initBillingFinish || !BillingManager.getInstance().isBillingReady) {
            AnalyticsHolder.analytics?.logEvent("IAP_DIALOG_NOT_INITED".take(40), null)
            // When billing still needs setup, the price is filled in from the initBilling
            // callback, posted to the UI thread, and skipped if the fragment has no activity. The
            // code that callback receives is handed to NoOpIntCallback and ignored.
            BillingManager.getInstance().initBilling(
                { code -> activity?.runOnUiThread { updatePrice() }; NoOpIntCallback(code) },
                10000
            )
        } else {
            AnalyticsHolder.analytics?.logEvent("IAP_DIALOG_INITED".take(40), null)
            activity?.runOnUiThread { updatePrice() }
        }

        binding.privacy.setOnClickListener { AppOpenManager.getInstance().t = true; startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/privacy-policy"))) }
        binding.terms.setOnClickListener { AppOpenManager.getInstance().t = true; startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/terms-of-service"))) }
        binding.closeButton.setOnClickListener { onBackPressed() }
        binding.claimTreat.setOnClickListener(ClickListener(this, 3))

        BillingManager.getInstance().setPurchaseListener(object : PurchaseCallback {
            override fun onPurchaseFailed() {}

            override fun onPurchaseCancelled() {}

            override fun onPurchaseSuccess() {
                // take(40) cuts the event name to at most 40 characters, so a long openFrom is
                // truncated.
                AnalyticsHolder.analytics?.logEvent(("buy_success_" + openFrom).take(40), null)
                EventBus.post(AdsDisabledEvent())
                this@PurchaseFragment.navigateBack()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val STATE_IDLE = 0

        fun newInstance(openFrom: String) = PurchaseFragment().apply {
            arguments = Bundle().apply { putString("openFrom", openFrom) }
        }
    }
}
