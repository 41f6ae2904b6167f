/*
 * Sends an entered coupon code, paired with the stored account's phone number, to the subscription
 * repository and reports the outcome to observers as a Boolean event. The request runs in a
 * coroutine inside the base class's performRequest block, and failed results also go to the base
 * error handler.
 */
package com.calritia.app.bsafe.modules.screen.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.UseCouponBody
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.SubscriptionRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event
import kotlinx.coroutines.launch

class CouponViewModel(
    val accountRepository: AccountRepository,
    val prefsStorage: PrefsStorage,
    private val subscriptionRepository: SubscriptionRepository
) : BaseViewModel() {

    /**
     * Only this class writes to the mutable holder, while observers get the read-only view below.
     */
    private val _resultCouponEvent = MutableLiveData<Event<Boolean>>()
    val resultCouponEvent: LiveData<Event<Boolean>> = _resultCouponEvent

    fun useCoupon(code: String) {
        performRequest(true) {
            // An empty code launches nothing, so no event is posted and observers get no reply.
            if (code.isNotEmpty()) {
                viewModelScope.launch {
                    val result =
                        subscriptionRepository.useCoupon(
                            UseCouponBody(
                                prefsStorage.userAccount.fullPhoneNumber,
                                code
                            )
                        )
                    // postValue can be called from any thread. A non-Success result posts false
                    // first and is then passed whole to onError.
                    if (result is ResultWrapper.Success) {
                        _resultCouponEvent.postValue(Event(true))
                    } else {
                        _resultCouponEvent.postValue(Event(false))
                        onError(result)
                    }
                }
            }
        }
    }
}
