package app.theme

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.layouts.PurchaseBinding
import app.ui.ButtonClickListener
import com.applovin.impl.mediation.debugger.ui.testmode.c_2
import com.applovin.impl.qs
import com.applovin.impl.yt
import com.applovin.mediation.nativeAds.a_2
import d0.AnalyticsHolder
import hf.EventBus
import l3.BillingManager
import r3.PurchaseCallback
import ui.fragment.BaseFragment
import ze.AdsDisabledEvent

class PurchaseFragment : BaseFragment<PurchaseBinding>() {

    var openFrom = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PurchaseBinding {
        return PurchaseBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        handleBackPress(this)
    }

    override fun setupView() {
        // A missing argument leaves an empty string, so the success event becomes "buy_success_".
        openFrom = arguments?.getString("openFrom") ?: ""

        /**
         * Update price
         */
        fun updatePrice() {
            // Price stays empty while product details for this id are not yet in the map.
            val product = BillingManager.getInstance().productDetailsMap["lifetime.halloween.24"]
            val price = if (product == null) "" else {
                Log.e("PurchaseEG", "getPrice: " + product.details().price)
                product.details().price
            }
            binding.price.text = price

            /**
             * 05:20:10:59 (days:hours:minutes:seconds)
             */
            SaleCountdownTimer(504659 * 1000L, this).start()
        }

        // If either billing flag is false, billing is started here; otherwise the price is updated
        // immediately.
        if (!BillingManager.getInstance().initBillingFinish || !BillingManager.getInstance().isBillingReady) {
            // Event names are cut to at most 40 characters.
            AnalyticsHolder.analytics?.logEvent("IAP_DIALOG_NOT_INITED".take(40), null)
            BillingManager.getInstance().initBilling(
                qs(this, { updatePrice() }, NoOpIntCallback),
                10000
            )
        } else {
            AnalyticsHolder.analytics?.logEvent("IAP_DIALOG_INITED".take(40), null)
            // Runs on the UI thread; when activity is null the price is never set.
            activity?.runOnUiThread { updatePrice() }
        }

        binding.privacy.setOnClickListener(c_2(this, 3))
        binding.terms.setOnClickListener(a_2(this, 4))
        binding.closeButton.setOnClickListener(yt(this, 6))
        binding.claimTreat.setOnClickListener(ButtonClickListener(this, 3))

        BillingManager.getInstance().setPurchaseListener(object : PurchaseCallback {
            override fun onPurchaseFailed() {}

            override fun onPurchaseCancelled() {}

            override fun onPurchaseSuccess() {
                // A long openFrom value is truncated so the whole name stays within 40 characters.
                AnalyticsHolder.analytics?.logEvent(("buy_success_" + openFrom).take(40), null)
                EventBus.post(AdsDisabledEvent())
                this@PurchaseFragment.navigateBack()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
