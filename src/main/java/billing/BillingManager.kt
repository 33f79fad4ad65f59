package billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import events.EventBus
import events.RefreshEvent

/**
 * The app's one billing singleton over Play Billing. It holds the lifetime product that removes ads,
 * knows whether the user owns it (every "purchased / ads removed" check reads it here) and reports
 * the outcome of a purchase to [purchaseListener].
 */
class BillingManager private constructor() {

    /** True only once billing reports the lifetime product as bought. */
    var purchased = false
        private set
    val isPurchased get() = purchased
    val isPremium get() = purchased
    val adsDisabled get() = purchased
    val isRemoveAds get() = purchased
    val isAdsRemoved get() = purchased

    /** Set once the first connection attempt and the owned-purchases query have answered. */
    var initBillingFinish = false
        private set
    val isBillingReady get() = ::billingClient.isInitialized && billingClient.isReady

    lateinit var billingClient: BillingClient
    /** The screen told about purchase results; set through [setPurchaseListener]. */
    val purchaseListener get() = listener
    private var listener: PurchaseCallback? = null

    /** Null until billing has answered the product's details. */
    var productDetailsList: List<ProductDetails>? = null
    val productDetailsMap = mutableMapOf<String, ProductDetails>()

    /** Product and type (1 = in-app) of the purchase flow last launched. */
    var currentProductId = PRODUCT_ID
    var purchaseType = 1

    private var appContext: Context? = null
    private val handler = Handler(Looper.getMainLooper())
    private val pendingListeners = mutableListOf<PendingListener>()

    /** Called from App.onCreate: connects and asks for the product and the owned purchases. */
    fun initBilling(context: Context) {
        appContext = context.applicationContext
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases()
            .build()
        connect()
    }

    /** Same as [setBillingListener], and reconnects first when billing is not ready. */
    fun initBilling(listener: (Int) -> Unit, timeoutMs: Int) {
        setBillingListener(listener, timeoutMs)
        if (!isBillingReady) {
            if (::billingClient.isInitialized) connect() else appContext?.let { initBilling(it) }
        }
    }

    /**
     * [listener] gets the billing response code on the main thread once initialisation finishes,
     * or SERVICE_UNAVAILABLE when [timeoutMs] passes first.
     */
    fun setBillingListener(listener: (Int) -> Unit, timeoutMs: Int) {
        val pending = PendingListener(listener)
        pendingListeners.add(pending)
        handler.postDelayed(pending, timeoutMs.toLong())
    }

    fun setPurchaseListener(listener: PurchaseCallback?) {
        this.listener = listener
    }

    private fun connect() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    finishInit(result.responseCode)
                    return
                }
                queryProductDetails()
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
                ) { queryResult, purchases ->
                    if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) purchased = purchases.any { isOwned(it, PRODUCT_ID) }
                    finishInit(queryResult.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryProductDetails() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PRODUCT_ID)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ) { _, details ->
            details.forEach { productDetailsMap[it.productId] = it }
            if (details.isNotEmpty()) productDetailsList = details
        }
    }

    private fun finishInit(responseCode: Int) {
        initBillingFinish = true
        pendingListeners.toList().forEach { it.fire(responseCode) }
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases.orEmpty().any { isOwned(it, currentProductId) }) {
                    purchased = true
                    EventBus.post(RefreshEvent())
                    purchaseListener?.onPurchaseSuccess()
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> purchaseListener?.onPurchaseCancelled()
            else -> purchaseListener?.onPurchaseFailed()
        }
    }

    private fun isOwned(purchase: Purchase, productId: String) =
        purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.contains(productId)

    private inner class PendingListener(private val listener: (Int) -> Unit) : Runnable {
        /** Timeout: billing did not finish in time. */
        override fun run() = fire(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)

        fun fire(responseCode: Int) {
            if (pendingListeners.remove(this)) {
                handler.removeCallbacks(this)
                listener(responseCode)
            }
        }
    }

    companion object {
        const val PRODUCT_ID = "lifetime.halloween.24"
        private val INSTANCE by lazy { BillingManager() }

        @JvmStatic
        fun getInstance() = INSTANCE

        @JvmStatic
        fun instance() = INSTANCE

        @JvmStatic
        fun shouldShowAds(context: Context) = !INSTANCE.isPurchased
    }
}
