/*
 * Builds the authentication repository from the shared Retrofit service and three lambdas that
 * turn nullable network DTOs into non-null domain models. Each mapper swaps every missing value
 * for an empty string, zero, false or empty list. The mapped objects therefore hold no nulls from
 * these responses. Each call to build makes new mapper lambdas, which AuthRepositoryImpl captures.
 * The countries and user mappers are public, so other code can reuse the same conversion.
 */
package com.calritia.app.bsafe.modules.repository.factories

import com.calritia.app.bsafe.modules.models.domain.CampaignInfo
import com.calritia.app.bsafe.modules.models.domain.Country
import com.calritia.app.bsafe.modules.models.domain.CountriesList
import com.calritia.app.bsafe.modules.models.domain.PhoneInfo
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.models.domain.UserResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkCountriesList
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkPhoneInfo
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUserResponse
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.AuthRepository
import com.calritia.app.bsafe.modules.repository.AuthRepositoryImpl
import com.calritia.app.bsafe.modules.network.entities.response.AccountType

object AuthRepositoryFactory {
    fun build(): AuthRepository {
        // Arguments are passed by position, so their order follows AuthRepositoryImpl's
        // constructor: service, countries mapper, user account mapper, then phone info mapper.
        return AuthRepositoryImpl(
            RetrofitSingleton.service,
            makeCountriesMapper(),
            makeUserAccountMapper(),
            makePhoneInfoMapper()
        )
    }

    /**
     * A null countries array gives an empty list, and each null name, prefix or code becomes "".
     * For example, an entry with name "X" and null prefix and code maps to Country("X", "", "").
     * The CountriesList wrapper is built only so its countries can be read back out.
     */
    fun makeCountriesMapper(): (NetworkCountriesList) -> List<Country> = { networkCountryList ->
        CountriesList(
            networkCountryList.countries?.map { country ->
                Country(
                    name = country.name ?: "",
                    prefix = country.prefix ?: "",
                    code = country.code ?: ""
                )
            } ?: emptyList()
        ).countries
    }

    /**
     * If user is null, every field takes its default (0, "", false, 0L), so a response with no
     * user still gives a UserAccount. campainInfo is always built, with all-empty fields when the
     * network campaign info is missing. accountType is always FREEMIUM, whatever the response
     * says. imageUrl comes from the nested profileImage. The UserResponse wrapper is unwrapped
     * again through .user.
     */
    fun makeUserAccountMapper(): (NetworkUserResponse) -> UserAccount = { networkUserResponse ->
        UserResponse(
            user = UserAccount(
                userId = networkUserResponse.user?.userId ?: 0,
                name = networkUserResponse.user?.name ?: "",
                hash = networkUserResponse.user?.hash ?: "",
                firstName = networkUserResponse.user?.firstName ?: "",
                lastName = networkUserResponse.user?.lastName ?: "",
                displayName = networkUserResponse.user?.displayName ?: "",
                email = networkUserResponse.user?.email ?: "",
                countryCode = networkUserResponse.user?.countryCode ?: "",
                phoneNumber = networkUserResponse.user?.phoneNumber ?: "",
                fullPhoneNumber = networkUserResponse.user?.fullPhoneNumber ?: "",
                googleToken = networkUserResponse.user?.googleTokenId ?: "",
                googleUserId = networkUserResponse.user?.googleUserId ?: "",
                facebookId = networkUserResponse.user?.facebookId ?: "",
                accessToken = networkUserResponse.user?.accessToken ?: "",
                couponCode = networkUserResponse.user?.couponCode ?: "",
                couponError = networkUserResponse.user?.couponError ?: "",
                latestUsedCoupon = networkUserResponse.user?.latestUsedCoupon ?: "",
                latestUsedCouponCampaign = networkUserResponse.user?.latestUsedCouponCampaign ?: "",
                freeTrialUsed = networkUserResponse.user?.freeTrialUsed ?: false,
                gracePeriodUsed = networkUserResponse.user?.gracePeriodUsed ?: false,
                firebaseToken = networkUserResponse.user?.firebaseToken ?: "",
                password = networkUserResponse.user?.password ?: "",
                securityQuestion = networkUserResponse.user?.securityQuestion ?: "",
                securityAnswer = networkUserResponse.user?.securityAnswer ?: "",
                campainInfo = CampaignInfo(
                    brandId = networkUserResponse.user?.campainInfo?.brandId ?: "",
                    couponCode = networkUserResponse.user?.campainInfo?.couponCode ?: "",
                    imageName = networkUserResponse.user?.campainInfo?.imageName ?: "",
                    imageUrlSmall = networkUserResponse.user?.campainInfo?.imageUrlSmall ?: "",
                    imageUrlLarge = networkUserResponse.user?.campainInfo?.imageUrlLarge ?: "",
                    fullScreenImageUrlSmall = networkUserResponse.user?.campainInfo?.fullScreenImageUrlSmall ?: "",
                    fullScreenImageUrlMedium = networkUserResponse.user?.campainInfo?.fullScreenImageUrlMedium ?: "",
                    fullScreenImageUrlLarge = networkUserResponse.user?.campainInfo?.fullScreenImageUrlLarge ?: "",
                    fullScreenImageUrlXtraLarge = networkUserResponse.user?.campainInfo?.fullScreenImageUrlXtraLarge ?: "",
                    imageCacheSmall = networkUserResponse.user?.campainInfo?.imageCacheSmall ?: "",
                    imageCacheLarge = networkUserResponse.user?.campainInfo?.imageCacheLarge ?: "",
                    imageCacheFullScreen = networkUserResponse.user?.campainInfo?.imageCacheFullScreen ?: "",
                    hasFullscreenSplashLogo = networkUserResponse.user?.campainInfo?.hasFullscreenSplashLogo ?: false,
                ),
                gender = networkUserResponse.user?.gender ?: "",
                updated = networkUserResponse.user?.updated ?: 0L,
                accountType = AccountType.FREEMIUM,
                operator = networkUserResponse.user?.operator ?: "",
                operatorUrl = networkUserResponse.user?.operatorUrl ?: "",
                imageUrl = networkUserResponse.user?.profileImage?.imageUrl ?: ""
            )
        ).user
    }

    /**
     * Private and used only by build. A missing userExist, uniqueUser or facebookLogin becomes
     * false, so an absent flag reads the same as an explicit false.
     */
    private fun makePhoneInfoMapper(): (NetworkPhoneInfo) -> PhoneInfo = { networkPhoneInfo ->
        PhoneInfo(
            countryCode = networkPhoneInfo.countryCode ?: "",
            nationalNumber = networkPhoneInfo.nationalNumber ?: "",
            fullPhoneNumber = networkPhoneInfo.fullPhoneNumber ?: "",
            facebookLogin = networkPhoneInfo.facebookLogin ?: false,
            userExist = networkPhoneInfo.userExist ?: false,
            uniqueUser = networkPhoneInfo.uniqueUser ?: false,
            name = networkPhoneInfo.name ?: ""
        )
    }
}
