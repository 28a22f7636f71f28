// Stand-in for Google Play Billing's Purchase: a bought (or pending) product, as the store would report it.
package com.android.billingclient.api;

public class Purchase {
    /** Purchase state of a completed purchase (Play Billing's Purchase.PurchaseState.PURCHASED). */
    public static final int PURCHASED = 1;

    private final String originalJson;
    private final String signature;
    private final String sku;
    private final int purchaseState;
    private final boolean acknowledged;
    private final String purchaseToken;

    /** The signature is the store's base64 SHA1withRSA signature over originalJson. */
    public Purchase(String originalJson, String signature, String sku, int purchaseState,
            boolean acknowledged, String purchaseToken) {
        this.originalJson = originalJson;
        this.signature = signature;
        this.sku = sku;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.purchaseToken = purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
