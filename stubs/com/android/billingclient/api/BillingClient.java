// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which needs the Play
// Store. It answers unpaid: the connection succeeds, no purchases and no product details are found, and a
// purchase flow answers BILLING_UNAVAILABLE. Only a test may switch it to paid (testPaidProductId).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    /**
     * For tests only; main code never sets it. Null (the default) answers unpaid. While a test has set a
     * product id, the store grants that product: queryPurchasesAsync for in-app products answers a purchase
     * of it, queryProductDetailsAsync answers its details (price TEST_PRICE), and launchBillingFlow for it
     * answers OK, then hands the new purchase to the PurchasesUpdatedListener.
     */
    public static volatile String testPaidProductId = null;

    /** The price of the product granted while testPaidProductId is set. */
    public static final String TEST_PRICE = "$4.99";

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ERROR = 6;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        String paidProductId = testPaidProductId;
        if (paidProductId != null && ProductType.INAPP.equals(params.getProductType())) {
            purchases.add(new Purchase(Collections.singletonList(paidProductId), Purchase.PurchaseState.PURCHASED));
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(resultOf(), purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        String paidProductId = testPaidProductId;
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (product.getProductId().equals(paidProductId)) {
                found.add(new ProductDetails(product.getProductId(),
                        new ProductDetails.OneTimePurchaseOfferDetails(TEST_PRICE)));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(resultOf(), found));
    }

    /**
     * No purchase can be made here: the flow is not shown and the answer is BILLING_UNAVAILABLE. Only the
     * product a test has granted (testPaidProductId) is bought: OK, then the purchase goes to the listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String paidProductId = testPaidProductId;
        List<String> products = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams detailsParams : params.getProductDetailsParamsList()) {
            products.add(detailsParams.getProductDetails().getProductId());
        }
        if (paidProductId == null || !products.contains(paidProductId)) {
            return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        }
        Purchase purchase = new Purchase(products, Purchase.PurchaseState.PURCHASED);
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
        return new BillingResult(BillingResponseCode.OK);
    }

    private BillingResult resultOf() {
        return ready
                ? new BillingResult(BillingResponseCode.OK)
                : new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE);
    }
}
