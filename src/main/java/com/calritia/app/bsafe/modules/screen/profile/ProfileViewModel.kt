/*
 * Backs the profile screen by reading the cached account from prefsStorage, sending edits,
 * password changes, avatar uploads and account deletion through accountRepository, and reporting
 * outcomes through Event-wrapped LiveData. getCachedUserAccount must run before updateAccount,
 * because it initializes the lateinit userInputBody that the update sends. updateAccount,
 * uploadImage and changePassword set _isLoading to true before their coroutine and back to false
 * when it ends. After a successful update or password change, the returned fields are written back
 * into prefsStorage.userAccount so the cache matches the server. Failed results go to onError from
 * BaseViewModel.
 */
package com.calritia.app.bsafe.modules.screen.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.models.domain.makeFullPhoneNumber
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.ChangePasswordBody
import com.calritia.app.bsafe.modules.network.entities.request.UpdateUserAccountBody
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.extensions.getCircularBitmap
import com.calritia.app.bsafe.modules.validation.Validator
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.ResponseBody

class ProfileViewModel(
    val prefsStorage: PrefsStorage,
    internal val accountRepository: AccountRepository
) : BaseViewModel() {

    /**
     * updateAccount sends this body as it stands, so getCachedUserAccount must have run first or
     * the lateinit access throws.
     */
    lateinit var userInputBody: UpdateUserAccountBody
    val validator = Validator()
    /**
     * Picasso holds targets only weakly, so keeping the target in this field stops the callback
     * from being collected before the image arrives.
     */
    private var profileTarget: com.squareup.picasso.Target? = null

    private val _userAccount = MutableLiveData<Event<UserAccount>>()

    val userAccount: LiveData<Event<UserAccount>>
        get() = _userAccount

    private val _isAccountUpdated = MutableLiveData<Event<Unit>>()

    val isAccountUpdated: LiveData<Event<Unit>>
        get() = _isAccountUpdated

    private val _deleteResult = MutableLiveData<Event<Boolean>>()

    val deleteResult: LiveData<Event<Boolean>>
        get() = _deleteResult


    private val _isPasswordChanged = MutableLiveData<Event<Unit>>()

    val isPasswordChanged: LiveData<Event<Unit>>
        get() = _isPasswordChanged

    fun getCachedUserAccount() {
        // Posts the cached account, then copies its names and email into userInputBody, so both
        // start from the same stored values.
        _userAccount.postValue(Event(prefsStorage.userAccount))

        userInputBody = prefsStorage.userAccount.let {
            UpdateUserAccountBody(
                firstName = it.firstName,
                lastName = it.lastName,
                email = it.email
            )
        }
    }

    fun updateAccount() {
        // If validation fails, nothing is sent and the loading state is left untouched.
        if (validator.validate()) {
            _isLoading.postValue(true)
            viewModelScope.launch {
                val result = accountRepository.updateUserAccount(
                    prefsStorage.userAccount.fullPhoneNumber, userInputBody
                )
                if (result is ResultWrapper.Success) {

                    // Assigns the changed object back through prefsStorage.userAccount, so the
                    // storage setter receives the names and email the server returned, not the raw
                    // input.
                    prefsStorage.userAccount.let {
                        it.firstName = result.value.firstName
                        it.lastName = result.value.lastName
                        it.email = result.value.email

                        prefsStorage.userAccount = it
                        _isAccountUpdated.postValue(Event(Unit))
                    }
                } else onError(result)
                // Runs after both branches, so the loading indicator clears on success and on
                // failure alike.
                _isLoading.postValue(false)
            }
        }
    }

    fun uploadImage(requestBody :MultipartBody.Part) {
        _isLoading.postValue(true)
        viewModelScope.launch {
            var result = accountRepository.uploadImage(
                prefsStorage.userAccount.fullPhoneNumber,requestBody
            )
            // Both 200 and 204 count as success; any other code, such as 400, passes the response
            // message to onError.
            if (result.code() === 200 || result.code() === 204) {

                _isAccountUpdated.postValue(Event(Unit))
            } else onError(result.message())
            _isLoading.postValue(false)
        }
    }



    fun changePassword(newPassword: String, newPasswordConfirmation: String) {
        if (validator.validate()) {
            _isLoading.postValue(true)
            viewModelScope.launch {
                val dataToSubmit = ChangePasswordBody(
                    newPassword = newPassword,
                    newPasswordConfirmation = newPasswordConfirmation
                )

                val result =
                    accountRepository.changePassword(prefsStorage.userAccount.fullPhoneNumber,
                        dataToSubmit
                    )
                if (result is ResultWrapper.Success) {

                    prefsStorage.userAccount.let {
                        // The new password is stored locally only after the server accepts the
                        // change.
                        it.password = newPassword
                        prefsStorage.userAccount = it
                        _isPasswordChanged.postValue(Event(Unit))
                    }
                } else onError(result)
                _isLoading.postValue(false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        validator.clear()
    }
    fun deleteUserAccount() {
        // performRequest from BaseViewModel wraps the launch; unlike the other requests, this
        // method does not post _isLoading itself.
        performRequest {
            viewModelScope.launch {
                // The number comes from makeFullPhoneNumber() here, while the other requests read
                // the fullPhoneNumber property.
                val fullNumber = prefsStorage.userAccount.makeFullPhoneNumber()
                val result = accountRepository.deleteAccount(fullNumber)
                // On 200 or 204, every stored preference is cleared before true is delivered, so
                // observers see an empty cache.
                if (result.code() == 200 || result.code() == 204) {
                    prefsStorage.clear()
                    _deleteResult.value = Event(true)
                } else {
                    onError(result.message())
                }
            }
        }
    }

    /**
     * Launches in viewModelScope and joins, so the caller suspends until the image is fetched and
     * decoded; the result is null when decoding fails.
     */
    suspend fun getAvatarBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        viewModelScope.launch {
            val result = accountRepository.getImage(
                prefsStorage.userAccount.fullPhoneNumber
            )
            bitmap = result.toBitmap()
        }.join()
        return bitmap
    }
    fun getProfileBitmap(
        context: Context,
        onBitmapLoaded: (Bitmap?) -> Unit
    ) {
        viewModelScope.launch {
            val fullNumber = prefsStorage.userAccount.fullPhoneNumber
            val result = accountRepository.getProfileImage(fullNumber)

            // Three cases: a null URL yields the default camera drawable, an empty URL yields
            // null, and any other URL is saved and loaded through Picasso.
            val imageUrl = result?.profileImage?.imageUrl

            if (imageUrl!=null) {
                if (imageUrl.isEmpty()) {
                    onBitmapLoaded(null)
                } else {
                   prefsStorage.saveAvatar(imageUrl)
                    profileTarget = object : com.squareup.picasso.Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            // A null bitmap passes through as null; otherwise the image is cropped
                            // to a circle before the callback.
                            val circularBitmap = bitmap?.let { it.getCircularBitmap() }
                            onBitmapLoaded(circularBitmap)
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            onBitmapLoaded(null)
                        }

                        // Picasso calls this before loading, so the callback can fire twice, first
                        // with null and then with the bitmap.
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            onBitmapLoaded(null)
                        }
                    }.also { Picasso.get().load(imageUrl).into(it) }
                }
            } else onBitmapLoaded(
                BitmapFactory.decodeResource(context.resources, R.drawable.shape_avatar_camera)
            )
        }
    }

    /**
     * decodeStream returns null for data it cannot decode, and any thrown exception also yields
     * null, so callers only ever check for null.
     */
    private fun ResponseBody.toBitmap(): Bitmap? {
        try {
            val bytes = this.byteStream()
            return BitmapFactory.decodeStream(bytes)
        } catch (e: Exception) {
            return null
        }
    }


}
