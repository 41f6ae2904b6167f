// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library): a store
// that lists the products asked for and answers unpaid: the purchase flow ends USER_CANCELED.
// Only when test code (placed in this package) sets purchasesApproved does the flow end with a
// purchase; the app cannot set it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class BillingClient {
    /** Set only by test code in this package: whether the buyer completes the purchase flow. */
    static volatile boolean purchasesApproved;
    /** The purchases made in this process. */
    static final List<Purchase> PURCHASES = Collections.synchronizedList(new ArrayList<>());

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // In this stub the setup always finishes OK on the next main-looper turn, with ready
        // already true. The library connects to the Play service and can report other codes or a
        // later disconnect.
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            main.post(() -> responseListener.onProductDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        // This stub returns one product for every product asked for, whatever its id. The library
        // returns only products that are set up for the app in the Play Console.
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /** The flow is shown (OK); its end reaches the PurchasesUpdatedListener on the main looper. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        // No purchase screen is shown here: purchasesApproved alone decides the outcome. The
        // library shows Play's purchase UI and reports what the user did there.
        if (!purchasesApproved) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
            return result(BillingResponseCode.OK, "");
        }
        List<Purchase> made = new ArrayList<>();
        for (int i = 0; i < params.productDetailsParamsList.size(); i++) {
            Purchase purchase = new Purchase(orderId(), context.getPackageName(),
                    System.currentTimeMillis(), UUID.randomUUID().toString());
            PURCHASES.add(purchase);
            made.add(purchase);
        }
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), made));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase found = null;
        synchronized (PURCHASES) {
            for (Purchase purchase : PURCHASES) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) found = purchase;
            }
        }
        BillingResult outcome;
        if (found == null) {
            outcome = result(BillingResponseCode.ERROR, "Unknown purchase token");
        } else {
            found.acknowledged = true;
            outcome = result(BillingResponseCode.OK, "");
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(outcome));
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static String orderId() {
        Random random = new Random();
        return String.format(Locale.ROOT, "GPA.%04d-%04d-%04d-%05d", random.nextInt(10_000),
                random.nextInt(10_000), random.nextInt(10_000), random.nextInt(100_000));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchases) throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            return new BillingClient(context, listener);
        }
    }
}
