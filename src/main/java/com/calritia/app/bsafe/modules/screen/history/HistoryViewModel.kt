/*
 * Tracks the next history page and publishes each fetched page as an Event through historyList.
 * The fragment calls loadHistory for the next page, or with fromFirstPage to restart.
 */
package com.calritia.app.bsafe.modules.screen.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event

class HistoryViewModel constructor(
    val accountRepository: AccountRepository,
    val prefsStorage: PrefsStorage
) : BaseViewModel() {

    private val _historyList = MutableLiveData<Event<List<HistoryEntity>>>()
    val historyList: LiveData<Event<List<HistoryEntity>>> get() = _historyList

    /**
     * One-based and advanced only after a successful fetch, so a failed page is requested again on
     * the next call.
     */
    private var pageNum = 1

    fun loadHistory(fromFirstPage: Boolean = false) {
        if (fromFirstPage) pageNum = 1
        performRequest(true) {
            // The stored account's full phone number identifies whose history is fetched.
            val result = accountRepository.getHistoryItems(
                prefsStorage.userAccount.fullPhoneNumber, pageNum, true
            )
            if (result is ResultWrapper.Success) {
                _historyList.value = Event(result.value)
                // Incremented after publishing: once page 1 succeeds, the next call asks for page
                // 2.
                pageNum++
            } else {
                onError(result)
            }
        }
    }


}
