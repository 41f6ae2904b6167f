// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing Library): a purchase
// made through the billing stand-in.
package com.android.billingclient.api;

public class Purchase {
    private final String orderId;
    private final String packageName;
    private final long purchaseTime;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String orderId, String packageName, long purchaseTime, String purchaseToken) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        // This stub always returns PURCHASED, while the library reports PENDING for a purchase
        // that is still awaiting payment.
        return PurchaseState.PURCHASED;
    }

    /** No store signs here: empty. */
    public String getSignature() {
        return "";
    }

    public String getDeveloperPayload() {
        return "";
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** No obfuscated ids are set by the app, so none: null, as in the library. */
    public AccountIdentifiers getAccountIdentifiers() {
        return null;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    public static final class AccountIdentifiers {
        private final String obfuscatedAccountId;
        private final String obfuscatedProfileId;

        AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            this.obfuscatedProfileId = obfuscatedProfileId;
        }

        public String getObfuscatedAccountId() {
            return obfuscatedAccountId;
        }

        public String getObfuscatedProfileId() {
            return obfuscatedProfileId;
        }
    }
}
