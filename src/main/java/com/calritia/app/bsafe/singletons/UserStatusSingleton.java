package com.calritia.app.bsafe.singletons;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.domain.UserAccountStatus;
import com.calritia.app.bsafe.domain.premium.BsafeServiceView;
import com.calritia.app.bsafe.domain.premium.ServiceImage;
import com.calritia.app.bsafe.domain.premium.ServiceImageType;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest account status the server sent (UserStatusCheckerService → UserStatusServiceController),
 * one per application graph, and what the screens read from it: premium or not, the premium
 * service on offer with its pictures and security questions. Before the first status the user
 * counts as not premium.
 */
public class UserStatusSingleton {

    private volatile UserAccountStatus mStatus;

    public UserStatusSingleton() {
    }

    public void setUserAccountStatus(UserAccountStatus status) {
        mStatus = status;
    }

    public boolean isPremium() {
        UserAccountStatus status = mStatus;
        return status != null && status.getAccountType() == UserAccount.AccountType.PREMIUM;
    }

    public boolean isShowGoProView() {
        UserAccountStatus status = mStatus;
        return status != null && status.isShowGoProView();
    }

    /** The premium service on offer; null before a status with one arrived. */
    public BsafeServiceView getService() {
        UserAccountStatus status = mStatus;
        return status == null ? null : status.getBsafeServiceView();
    }

    /** The URL (relative to the server root) of the service's picture of that type, else null. */
    public String getServiceImgUrl(ServiceImageType type) {
        BsafeServiceView service = getService();
        if (service == null || service.getImages() == null) {
            return null;
        }
        for (ServiceImage image : service.getImages()) {
            if (image.getType() == type) {
                return image.getUrl();
            }
        }
        return null;
    }

    public List<String> getSecurityQuestionsForSelectedPlan() {
        BsafeServiceView service = getService();
        if (service == null || service.getSecurityQuestions() == null) {
            return new ArrayList<String>();
        }
        return service.getSecurityQuestions();
    }
}
