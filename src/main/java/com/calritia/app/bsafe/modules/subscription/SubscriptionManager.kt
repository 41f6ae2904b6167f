/*
 * Connects to Google Play Billing when constructed, loads the offers of the annual subscription
 * and launches the purchase flow for the offer it keeps. The init block starts the connection, and
 * a successful setup triggers the product query. That query's callback stores the chosen product
 * and offer and reports each kept offer to itemListener. startSubFlow does nothing until that
 * query has filled both fields. Purchase updates go to the listener passed in, while
 * handlePurchase acknowledges new purchases and then calls onPurchaseCompleteCallback on the main
 * thread; onDestroy ends the connection.
 */
package com.calritia.app.bsafe.modules.subscription

import android.app.Activity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class SubscriptionManager(
    private val activity: Activity,
    listener: PurchasesUpdatedListener,
    private val itemListener: ItemListener,
    internal val onPurchaseCompleteCallback: () -> Unit
) {
  private var billingClient: BillingClient
  private val billingClientStateListener: BillingClientStateListener
  /**
   * Both this and subscriptionOfferDetails stay null until the product query returns an offer that
   * is not skipped, and they are always set together.
   */
  private var productDetails: ProductDetails? = null
  private var subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails? = null

  init {
    billingClient = BillingClient.newBuilder(activity)
        .setListener(listener)
        .enablePendingPurchases().build()

    // The same listener object is used for the first connection and for every reconnection, so
    // each successful setup runs the product query again.
    billingClientStateListener = object : BillingClientStateListener {
      override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.v("SubscriptionManager ${billingResult.responseCode} ")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
          getAvailableSubscriptions()
        }
      }

      override fun onBillingServiceDisconnected() {
        Timber.v("SubscriptionManager onBillingServiceDisconnected ")
        // Reconnects immediately by passing this listener back in, so a later successful setup
        // refreshes the stored offer.
        billingClient.startConnection(this)
      }
    }

    billingClient.startConnection(billingClientStateListener)
  }

  fun startSubFlow() {
    // Returns silently while billing setup or the product query is still pending, or when no offer
    // passed the filter.
    if (subscriptionOfferDetails == null || productDetails == null) {
      return
    }
    billingClient.launchBillingFlow(
        activity,
        BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails!!)
                    .setOfferToken(subscriptionOfferDetails!!.offerToken)
                    .build()
            )
        ).build()
    )
  }

  /**
   * Reports only the state of the billing connection, not whether an offer has been loaded yet.
   */
  fun isReady() = billingClient.isReady

  fun onDestroy() {
    billingClient.endConnection()
  }

  /**
   * Asks only for PRODUCTION_ANNUAL_SUBS as a SUBS product; the other ids in the companion object
   * are never queried here.
   */
  private fun getAvailableSubscriptions() {
    val queryProductDetailsParams =
      QueryProductDetailsParams.newBuilder()
        .setProductList(
          listOf(
            QueryProductDetailsParams.Product.newBuilder()
              .setProductId(PRODUCTION_ANNUAL_SUBS)
              .setProductType(BillingClient.ProductType.SUBS)
              .build()
        )).build()


    billingClient.queryProductDetailsAsync(
      queryProductDetailsParams
    ) { billingResult, productDetailsList ->
        for (it in productDetailsList) {
          // When several offers pass the filter, each one is sent to itemListener, but the fields
          // keep only the last one seen.
          it?.subscriptionOfferDetails?.forEach { offerDetailsList->
              // skip the "freetrial" offer and the "2newplan" base plan
              if (offerDetailsList.offerId == "freetrial" || offerDetailsList.basePlanId == "2newplan") {
                  // This label returns from the forEach lambda only, so iteration moves on to the
                  // next offer.
                  return@forEach
              } else {
                  Timber.v("SubscriptionManager offer: ${offerDetailsList.offerToken} }}")
                  subscriptionOfferDetails = offerDetailsList
                  productDetails = it
                  itemListener.onItemUpdated(offerDetailsList)
              }
          }
        }
    }
  }

    /**
     * Only PURCHASED is handled; pending and any other states fall through the when and do
     * nothing.
     */
    suspend fun handlePurchase(purchase: Purchase) {
      when (purchase.purchaseState) {
          Purchase.PurchaseState.PURCHASED -> {
              if (!purchase.isAcknowledged) {
                  val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                  // acknowledgePurchase returns at once and delivers its result later to the
                  // lambda, so withContext only moves the call itself onto IO.
                  withContext(Dispatchers.IO) {
                      billingClient.acknowledgePurchase(params) { billingResult ->
                      Timber.v("SubscriptionManager acknowledgePurchase ${billingResult.responseCode} ")
                        // The billing response arrives outside the caller's coroutine, so the
                        // callback is posted to Main to run on the UI thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            onPurchaseCompleteCallback()
                        }
                    }
                  }
              } else {
                  // A purchase that is already acknowledged needs no billing call and completes
                  // straight away.
                  CoroutineScope(Dispatchers.Main).launch {
                      onPurchaseCompleteCallback()
                  }
              }
          }
      }
  }

  companion object {
    val NO_SUBS = ""
    val PRODUCTION_WEEKLY_SUBS = "com.calritia.bsafe.premium.renewable.week"
    val PRODUCTION_MONTH_SUBS = "com.calritia.bsafe.premium.renewable.short"
    val PRODUCTION_ANNUAL_SUBS = "com.calritia.bsafe.premium.renewable.long"
    val OLD_ANNUAL_SUBS = "com.calritia.bsafe.safety.subscription.annual"
    val OLD_MONTHLY_SUBS = "com.calritia.bsafe.premium.renewable.short"
  }
}
