/*
 * Drives the subscription info screen from PrefsStorage and sends results to it as one-shot Events
 * over LiveData. getInitialSubscriptionInfo chooses between premium and guardian SubsData.
 * createIntentForBtn maps a clicked button id either to a view Intent for a
 * subscription-management page or to a signal that opens the sale or voucher screen.
 */
package com.calritia.app.bsafe.modules.subscription

import android.content.Intent
import android.net.Uri

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.format
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event

class SubscriptionViewModel(
    private val prefsStorage: PrefsStorage
) : BaseViewModel() {

  private val GUARDIAN_SUBS = SubscriptionManager.NO_SUBS
  private val STORE_WEEKLY_SUBS = SubscriptionManager.PRODUCTION_WEEKLY_SUBS
  private val STORE_MONTHLY_SUBS = SubscriptionManager.OLD_MONTHLY_SUBS
  private val STORE_ANNUAL_SUBS = SubscriptionManager.PRODUCTION_ANNUAL_SUBS
  private val STORE_OLD_ANNUAL_SUBS = SubscriptionManager.OLD_ANNUAL_SUBS
  private val FREE_TRIAL_SUBS = "com.calritia.bsafe.subscription.free.month"
  private val VOUCHER_SUBS = "com.calritia.bsafe.subscription.voucher"
  private val BEMOBI_SUBS = "904845409123"
  private val DOUBLE_SUBS = "com.calritia.bsafe.subscription.double"
  private val BEMOBI_OPERATOR = "BEMOBI"

  private val storeUrl = "https://play.google.com/store/account/subscriptions"
  /**
   * Read once, when the view model is created, so a later change to operatorUrl is not seen here.
   */
  private val bemobiCancelUrl = prefsStorage.operatorUrl

  /**
   * Each value is wrapped in Event so the observing screen can react to it once, even after the
   * LiveData is observed again.
   */
  private val _initSubscriptionInfo: MutableLiveData<Event<SubsData>> = MutableLiveData()
  private val _intentCreated: MutableLiveData<Event<Intent>> = MutableLiveData()
  private val _openSaleScreen: MutableLiveData<Event<Unit>> = MutableLiveData()
  private val _openVoucherScreen: MutableLiveData<Event<Unit>> = MutableLiveData()

  val initSubscriptionInfo: LiveData<Event<SubsData>> get() = _initSubscriptionInfo
  val intentCreated: LiveData<Event<Intent>> get() = _intentCreated
  val openSaleScreen: LiveData<Event<Unit>> get() = _openSaleScreen
  val openVoucherScreen: LiveData<Event<Unit>> get() = _openVoucherScreen

  fun getInitialSubscriptionInfo() {
    // In the premium branch the last two flags both come from isGoogleSubscription and are always
    // opposites; for example, a Google subscription gives false then true.
    if (prefsStorage.isBSafePremium) {
      _initSubscriptionInfo.value = Event(
          SubsData(
              R.string.premium_account_type,
              R.string.subscription_status_valid_until,
              R.string.premium_s_will_be_charged_on_s,
              getSubscriptionEndDate(),
              R.string.disclaimer_canceled,
              true,
              !prefsStorage.isGoogleSubscription,
              prefsStorage.isGoogleSubscription
          )
      )
    } else {
      _initSubscriptionInfo.value = Event(
          SubsData(
              R.string.subs_info_screen_guardian_subs, null, null, null, null, true, true
          )
      )
    }
  }

  /**
   * Builds the same premium data as getInitialSubscriptionInfo, minus the two trailing flags that
   * depend on isGoogleSubscription.
   */
  private fun createDefaultSubsData(): SubsData {
    val subscriptionUntil = getSubscriptionEndDate()
    return SubsData(
        R.string.premium_account_type,
        R.string.subscription_status_valid_until,
        R.string.premium_s_will_be_charged_on_s,
        subscriptionUntil,
        R.string.disclaimer_canceled,
        true
    )
  }

  /**
   * Formats the stored bSafePlusEndTime as a date-only string.
   */
  fun getSubscriptionEndDate() =
      format(prefsStorage.bSafePlusEndTime, DateFormat.DATE)

  fun createIntentForBtn(@IdRes btnId: Int) {
    when (btnId) {
      R.id.btn_get_premium -> {
        // A BEMOBI user with a stored URL gets both the operator page Intent and the sale-screen
        // event; everyone else gets only the sale screen.
        if (prefsStorage.operator == BEMOBI_OPERATOR && bemobiCancelUrl.isNotEmpty()) {
          _intentCreated.value = Event(Intent(Intent.ACTION_VIEW, Uri.parse(bemobiCancelUrl)))
        }
        _openSaleScreen.value = Event(Unit)
      }

      R.id.btn_manage_operator_subs -> {
        _intentCreated.value = Event(Intent(Intent.ACTION_VIEW, Uri.parse(bemobiCancelUrl)))
      }

      R.id.btn_manage_store_subs -> {
        _intentCreated.value = Event(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
      }

      // Opens the same store page as btn_manage_store_subs; any id not listed in this when does
      // nothing.
      R.id.btn_manage_subs -> {
        _intentCreated.value = Event(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
      }

      R.id.btn_use_voucher -> {
        _openVoucherScreen.value = Event(Unit)
      }
    }
  }

  fun getBillingPlan() = prefsStorage.purchaseProductId

  fun isSubsCanceled(): Boolean = prefsStorage.isSubsCanceled
}
