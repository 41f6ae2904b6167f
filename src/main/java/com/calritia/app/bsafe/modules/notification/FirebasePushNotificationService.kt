/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is registered with the account
 * repository under the stored phone number, and each data message that is not empty goes to
 * PushHandler. The three lateinit dependencies are built in onCreate, which Android runs before
 * these callbacks, so nothing may read them earlier.
 */
package com.calritia.app.bsafe.modules.notification

import com.calritia.app.bsafe.modules.network.Status
import com.calritia.app.bsafe.modules.network.entities.request.RegisterGcmBody
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class FirebasePushNotificationService : FirebaseMessagingService() {
    lateinit var prefsStorage: PrefsStorage
    lateinit var accountRepository: AccountRepository
    lateinit var pushHandler: PushHandler

    override fun onCreate() {
        super.onCreate()

        prefsStorage = PrefsStorageFactory.build(this)
        accountRepository = AccountRepositoryFactory.build(baseContext)
        pushHandler = PushHandler(baseContext, prefsStorage)
    }

    override fun onNewToken(token: String) {
        // The work runs in GlobalScope, so it is not tied to this service's lifetime, and each
        // status the callback reports is only logged, with no retry on ERROR.
        GlobalScope.launch {
            // The phone number is read from stored prefs at call time and sent with the new token
            // as regId.
            val body = RegisterGcmBody(phoneNumber = prefsStorage.userAccount.fullPhoneNumber, regId = token)
            accountRepository.registerGcm(body) {
                when (it.status) {
                    Status.LOADING -> Timber.d("Token registration loading")
                    Status.SUCCESS -> Timber.d("Token registration success")
                    Status.ERROR -> Timber.d("Token registration error")
                }
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Messages with an empty data map, such as notification-only payloads, stop here and never
        // reach PushHandler.
        val isValidMessage = data.isNotEmpty()
        if (!isValidMessage) {
            return
        }
        Timber.d("Push data payload: %s", remoteMessage.data)
        pushHandler.handleMessage(remoteMessage)
    }
}
